/*
 * Request body for a query call: params carries collectiontypy, a numeric bac041 and flag, and
 * options carries an OPT value fixed to query.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PicsFamilyQueryBean implements Serializable {
  private ParamsBean params;

  private OptionBean options;

  public ParamsBean getParams() {
    return this.params;
  }

  public void setParams(ParamsBean params) {
    this.params = params;
  }

  public OptionBean getOptions() {
    return this.options;
  }

  public void setOptions(OptionBean options) {
    this.options = options;
  }

  public static class ParamsBean {
    private String collectiontypy;

    /**
     * Primitive long, so it holds 0 if setBac041 is never called.
     */
    private long bac041;

    private String flag;

    public String getCollectiontypy() {
      return this.collectiontypy;
    }

    public void setCollectiontypy(String collectiontypy) {
      this.collectiontypy = collectiontypy;
    }

    public long getBac041() {
      return this.bac041;
    }

    public void setBac041(long bac041) {
      this.bac041 = bac041;
    }

    public String getFlag() {
      return this.flag;
    }

    public void setFlag(String flag) {
      this.flag = flag;
    }
  }

  public static class OptionBean {
    /**
     * No accessor changes this value; the Jackson annotation exports the private field as OPT.
     */
    @JsonProperty("OPT")
    private String opt = "query";
  }
}
