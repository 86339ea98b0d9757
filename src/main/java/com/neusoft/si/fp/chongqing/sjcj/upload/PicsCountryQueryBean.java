/*
 * Request body holding params (collectiontypy, a numeric bac043 and flag) and options whose OPT
 * value is modifydata, unlike the family query beans, which use query.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PicsCountryQueryBean implements Serializable {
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
     * Holds 0 until setBac043 is called.
     */
    private long bac043;

    private String flag;

    public String getCollectiontypy() {
      return this.collectiontypy;
    }

    public void setCollectiontypy(String collectiontypy) {
      this.collectiontypy = collectiontypy;
    }

    public long getBac043() {
      return this.bac043;
    }

    public void setBac043(long bac043) {
      this.bac043 = bac043;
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
     * Fixed at modifydata with no accessor; Jackson includes it as OPT because of the annotation.
     */
    @JsonProperty("OPT")
    private String opt = "modifydata";
  }
}
