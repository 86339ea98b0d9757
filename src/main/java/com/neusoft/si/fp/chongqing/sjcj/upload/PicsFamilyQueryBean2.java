/*
 * Request body for a query call whose params are all strings: collectiontypy, bzr014, aar040,
 * aac001, bac715 and flag. options carries an OPT value fixed to query. Nothing is validated, and
 * unset fields stay null.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PicsFamilyQueryBean2 implements Serializable {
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

    private String bzr014;

    /**
     * Held as text here, while PicsFamilyInsertBean4 uses longs for aar040 and aac001, so moving
     * values between the two needs a conversion.
     */
    private String aar040;

    private String aac001;

    private String bac715;

    private String flag;

    public String getAar040() {
      return this.aar040;
    }

    public void setAar040(String aar040) {
      this.aar040 = aar040;
    }

    public String getAac001() {
      return this.aac001;
    }

    public void setAac001(String aac001) {
      this.aac001 = aac001;
    }

    public String getBzr014() {
      return this.bzr014;
    }

    public void setBzr014(String bzr014) {
      this.bzr014 = bzr014;
    }

    public String getBac715() {
      return this.bac715;
    }

    public void setBac715(String bac715) {
      this.bac715 = bac715;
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
     * With no accessors the value stays query; Jackson writes it as OPT because of the annotation.
     */
    @JsonProperty("OPT")
    private String opt = "query";
  }
}
