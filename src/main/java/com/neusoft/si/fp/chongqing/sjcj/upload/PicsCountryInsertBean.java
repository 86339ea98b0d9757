/*
 * Request body for a modifydata call: params holds collectiontypy, flag and a list of DataBean
 * rows, and options carries the OPT value. The outer fields start as null, are filled only through
 * setters, and are never validated.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PicsCountryInsertBean implements Serializable {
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
     * Null until setData is called; the setter stores the caller's list itself, so later changes
     * to that list show through here.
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
       * Primitive long, so a row built without setBac043 holds 0 rather than an absent value.
       */
      private long bac043;

      private String bac130;

      private String aar008;

      public long getBac043() {
        return this.bac043;
      }

      public void setBac043(long bac043) {
        this.bac043 = bac043;
      }

      public String getBac130() {
        return this.bac130;
      }

      public void setBac130(String bac130) {
        this.bac130 = bac130;
      }

      public String getAar008() {
        return this.aar008;
      }

      public void setAar008(String aar008) {
        this.aar008 = aar008;
      }
    }
  }

  public static class OptionBean {
    /**
     * There is no getter or setter, so every instance keeps modifydata; when written with Jackson,
     * the annotation puts this private field in the output under the key OPT.
     */
    @JsonProperty("OPT")
    private String opt = "modifydata";
  }
}
