/*
 * Request body for a modifydata call: params carries collectiontypy, flag and a list of DataBean
 * rows, and options carries the OPT value. It has the same shape as PicsCountryInsertBean, except
 * that its rows use bac041 and bac110. Fields start as null and are set without checks.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PicsFamilyInsertBean implements Serializable {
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
     * Null until setData is called; the list is stored as given, so later changes made by the
     * caller show through.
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
       * Primitive, so a row built without setBac041 holds 0.
       */
      private long bac041;

      private String bac110;

      private String aar008;

      public long getBac041() {
        return this.bac041;
      }

      public void setBac041(long bac041) {
        this.bac041 = bac041;
      }

      public String getBac110() {
        return this.bac110;
      }

      public void setBac110(String bac110) {
        this.bac110 = bac110;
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
     * With no accessors the value stays modifydata; the Jackson annotation exports the private
     * field as OPT.
     */
    @JsonProperty("OPT")
    private String opt = "modifydata";
  }
}
