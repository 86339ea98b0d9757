/*
 * Serializable holder of three strings, acr010, bcr711 and bcr712, each read and written through a
 * plain getter and setter with no checks; all three start as null.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import java.io.Serializable;

public class J2JFileUploadBean implements Serializable {
  private String acr010;

  private String bcr711;

  private String bcr712;

  public String getAcr010() {
    return this.acr010;
  }

  public void setAcr010(String acr010) {
    this.acr010 = acr010;
  }

  public String getBcr711() {
    return this.bcr711;
  }

  public void setBcr711(String bcr711) {
    this.bcr711 = bcr711;
  }

  public String getBcr712() {
    return this.bcr712;
  }

  public void setBcr712(String bcr712) {
    this.bcr712 = bcr712;
  }
}
