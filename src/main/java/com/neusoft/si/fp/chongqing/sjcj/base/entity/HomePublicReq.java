/*
 * Request body holding a single string under the name tpye.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.entity;

public class HomePublicReq {

    private String tpye;

    public String getTpye() {
        return tpye;
    }

    public void setTpye(String tpye) {
        this.tpye = tpye;
    }
}
