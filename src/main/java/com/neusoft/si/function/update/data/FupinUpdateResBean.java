/*
 * Request body for the version check: the platform code, package id and current version code, set
 * in BaseUpdate2HelperImpl's constructor and posted by Update2Interface.checkUpdate.
 */
package com.neusoft.si.function.update.data;

import java.io.Serializable;

public class FupinUpdateResBean implements Serializable {
    private String os;
    private String pkgid;
    private int vcode;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getPkgid() {
        return pkgid;
    }

    public void setPkgid(String pkgid) {
        this.pkgid = pkgid;
    }

    public int getVcode() {
        return vcode;
    }

    public void setVcode(int vcode) {
        this.vcode = vcode;
    }
}
