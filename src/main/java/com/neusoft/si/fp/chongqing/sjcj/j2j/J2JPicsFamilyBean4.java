/*
 * A serializable bean holding a type, two bzr strings and a string isreadonly flag.
 */
package com.neusoft.si.fp.chongqing.sjcj.j2j;

import java.io.Serializable;

/**
 * Unlike its sibling beans, this class has no ignoreUnknown annotation, so under Jackson's default
 * settings an unknown JSON property makes deserialization fail.
 */
public class J2JPicsFamilyBean4 implements Serializable{


    private String type;

    private String bzr014;

    private String bzr010;

    private String isreadonly;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBzr014() {
        return bzr014;
    }

    public void setBzr014(String bzr014) {
        this.bzr014 = bzr014;
    }

    public String getBzr010() {
        return bzr010;
    }

    public void setBzr010(String bzr010) {
        this.bzr010 = bzr010;
    }

    public String getIsreadonly() {
        return isreadonly;
    }

    public void setIsreadonly(String isreadonly) {
        this.isreadonly = isreadonly;
    }
}
