/*
 * Request body for a query call with three string params, bac085, collectiontypy and flag, and an
 * options object whose OPT value is fixed to query.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PicsFamilyQueryBean3 implements Serializable {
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
    /**
     * All three params read null until they are set, and the setters run no checks.
     */
    private String bac085;

    private String collectiontypy;

    private String flag;

    public String getBac085() {
      return this.bac085;
    }

    public void setBac085(String bac085) {
      this.bac085 = bac085;
    }

    public String getCollectiontypy() {
      return this.collectiontypy;
    }

    public void setCollectiontypy(String collectiontypy) {
      this.collectiontypy = collectiontypy;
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
     * No accessor exists, so the value stays query; the Jackson annotation exposes it as OPT.
     */
    @JsonProperty("OPT")
    private String opt = "query";
  }
}
