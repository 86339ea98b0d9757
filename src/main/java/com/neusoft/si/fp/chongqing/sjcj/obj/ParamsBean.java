/*
 * Holds one ywtype string with a plain getter and setter.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

public class ParamsBean {
    private String ywtype;

    public String getYwtype() {
        return ywtype;
    }

    public void setYwtype(String ywtype) {
        this.ywtype = ywtype;
    }
}
