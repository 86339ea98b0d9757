/*
 * Holds three strings, type, bac053 and bac051, in a serializable bean with plain getters and
 * setters that Jackson can bind JSON to. Any key without a matching field is dropped rather than
 * causing an error.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * With ignoreUnknown, a payload that carries extra keys still deserializes, and only these three
 * fields are filled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class J2JPFReturnVisitBean implements Serializable {

    private String type ;
    private String bac053;
    private String bac051;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBac053() {
        return bac053;
    }

    public void setBac053(String bac053) {
        this.bac053 = bac053;
    }

    public String getBac051() {
        return bac051;
    }

    public void setBac051(String bac051) {
        this.bac051 = bac051;
    }
}
