/*
 * Request body for a modifydata call whose rows hold bac713, aac001, aar040 and bac715, all as
 * strings. params adds collectiontypy and flag, and options carries OPT. Every field starts as
 * null and is stored without checks.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PicsFamilyInsertBean2 implements Serializable {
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

    private String flag;

    /**
     * Kept by reference; the setter stores the caller's list itself, not a copy.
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
       * Unlike PicsFamilyInsertBean4, aac001 and aar040 are strings here, so ids travel as text
       * and an unset one reads null rather than 0.
       */
      private String bac713;

      private String aac001;

      private String aar040;

      private String bac715;

      public String getAar040() {
        return this.aar040;
      }

      public void setAar040(String aar040) {
        this.aar040 = aar040;
      }

      public String getBac713() {
        return this.bac713;
      }

      public void setBac713(String bac713) {
        this.bac713 = bac713;
      }

      public String getAac001() {
        return this.aac001;
      }

      public void setAac001(String aac001) {
        this.aac001 = aac001;
      }

      public String getBac715() {
        return this.bac715;
      }

      public void setBac715(String bac715) {
        this.bac715 = bac715;
      }
    }
  }

  public static class OptionBean {
    /**
     * Fixed at modifydata because the class offers no setter; Jackson writes it under OPT because
     * of the annotation.
     */
    @JsonProperty("OPT")
    private String opt = "modifydata";
  }
}
