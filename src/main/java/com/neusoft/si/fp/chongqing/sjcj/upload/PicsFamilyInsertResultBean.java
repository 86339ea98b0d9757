/*
 * Holder for a list of Ac71ListBean records under ac71List. Each record has three numeric fields
 * (bac071, aac001 and aar040) and ten string fields. All of them use plain getters and setters
 * with no logic, and no field is derived from another.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import java.io.Serializable;
import java.util.List;

public class PicsFamilyInsertResultBean implements Serializable {
  /**
   * Null until it is set; both a null list and an empty list are possible, so callers have to tell
   * them apart.
   */
  private List<Ac71ListBean> ac71List;

  public List<Ac71ListBean> getAc71List() {
    return this.ac71List;
  }

  public void setAc71List(List<Ac71ListBean> ac71List) {
    this.ac71List = ac71List;
  }

  public static class Ac71ListBean {
    /**
     * The three long fields read 0 when a record never received a value, so an unset id cannot be
     * told apart from an explicit 0.
     */
    private long bac071;

    private long aac001;

    private long aar040;

    /**
     * The String fields read null when unset.
     */
    private String aar100;

    /**
     * bac713 and bac715 match the names used in the insert beans' rows, and aac001 and aar040 are
     * longs here, as in PicsFamilyInsertBean4.
     */
    private String bac713;

    private String bac715;

    private String bac723;

    private String bac724;

    private String bac725;

    private String bac726;

    private String bac727;

    private String bac728;

    private String bac729;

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

    public String getAar100() {
      return this.aar100;
    }

    public void setAar100(String aar100) {
      this.aar100 = aar100;
    }

    public long getBac071() {
      return this.bac071;
    }

    public void setBac071(long bac071) {
      this.bac071 = bac071;
    }

    public String getBac713() {
      return this.bac713;
    }

    public void setBac713(String bac713) {
      this.bac713 = bac713;
    }

    public String getBac715() {
      return this.bac715;
    }

    public void setBac715(String bac715) {
      this.bac715 = bac715;
    }

    public String getBac723() {
      return this.bac723;
    }

    public void setBac723(String bac723) {
      this.bac723 = bac723;
    }

    public String getBac724() {
      return this.bac724;
    }

    public void setBac724(String bac724) {
      this.bac724 = bac724;
    }

    public String getBac725() {
      return this.bac725;
    }

    public void setBac725(String bac725) {
      this.bac725 = bac725;
    }

    public String getBac726() {
      return this.bac726;
    }

    public void setBac726(String bac726) {
      this.bac726 = bac726;
    }

    public String getBac727() {
      return this.bac727;
    }

    public void setBac727(String bac727) {
      this.bac727 = bac727;
    }

    public String getBac728() {
      return this.bac728;
    }

    public void setBac728(String bac728) {
      this.bac728 = bac728;
    }

    public String getBac729() {
      return this.bac729;
    }

    public void setBac729(String bac729) {
      this.bac729 = bac729;
    }
  }
}
