/*
 * Query parameters for the version check: the platform string, package identifier and current
 * version code, sent inside UpdateRequestWrapperEntity's params field.
 */
package com.neusoft.si.fp.chongqing.sjcj.update.data;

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
