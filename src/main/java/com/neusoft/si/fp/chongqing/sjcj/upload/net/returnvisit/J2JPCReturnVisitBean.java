/*
 * Holds three strings, type, bad053 and bad051, in a serializable bean with plain getters and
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
public class J2JPCReturnVisitBean implements Serializable {

    private String type ;
    private String bad053;
    private String bad051;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBad053() {
        return bad053;
    }

    public void setBad053(String bad053) {
        this.bad053 = bad053;
    }

    public String getBad051() {
        return bad051;
    }

    public void setBad051(String bad051) {
        this.bad051 = bad051;
    }
}
