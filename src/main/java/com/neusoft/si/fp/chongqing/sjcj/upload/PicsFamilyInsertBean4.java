/*
 * Request body for a modifydata call: params holds collectiontypy, flag and DataBean rows with
 * numeric aac001 and aar040 plus the strings account, bac713 and bac715. Unlike the other insert
 * beans, its OptionsBean exposes getOpt and setOpt, so a caller can replace the default OPT value.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PicsFamilyInsertBean4 implements Serializable {
  private ParamsBean params;

  private OptionsBean options;

  public OptionsBean getOptions() {
    return this.options;
  }

  public void setOptions(OptionsBean options) {
    this.options = options;
  }

  public ParamsBean getParams() {
    return this.params;
  }

  public void setParams(ParamsBean params) {
    this.params = params;
  }

  public static class ParamsBean {
    private String collectiontypy;

    private String flag;

    /**
     * Stored as the caller's list, not as a copy.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
      return this.data;
    }

    public void setData(List<DataBean> data) {
      this.data = data;
    }

    public static class DataBean {
      /**
       * Both ids are primitive longs and read 0 when a row is built without them.
       */
      private long aac001;

      private long aar040;

      private String account;

      private String bac713;

      private String bac715;

      public long getAac001() {
        return this.aac001;
      }

      public void setAac001(long aac001) {
        this.aac001 = aac001;
      }

      public long getAar040() {
        return this.aar040;
      }

      public void setAar040(long aar040) {
        this.aar040 = aar040;
      }

      public String getAccount() {
        return this.account;
      }

      public void setAccount(String account) {
        this.account = account;
      }

      public String getBac715() {
        return this.bac715;
      }

      public void setBac715(String bac715) {
        this.bac715 = bac715;
      }

      public String getBac713() {
        return this.bac713;
      }

      public void setBac713(String bac713) {
        this.bac713 = bac713;
      }
    }
  }

  public static class OptionsBean {
    /**
     * Defaults to modifydata; with Jackson, the field together with getOpt and setOpt forms one
     * property, which the annotation names OPT.
     */
    @JsonProperty("OPT")
    private String opt = "modifydata";

    public String getOpt() {
      return this.opt;
    }

    /**
     * Accepts any string, null included; nothing checks it against a known operation.
     */
    public void setOpt(String opt) {
      this.opt = opt;
    }
  }
}
