/*
 * A serializable Jackson bean holding only a type and a bac085 string; Jackson skips unknown JSON
 * properties.
 */
package com.neusoft.si.fp.chongqing.sjcj.j2j;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class J2JPicsFamilyBean3 implements Serializable{
    private String type;
    private String bac085;

    public String getBac085() {
        return bac085;
    }

    public void setBac085(String bac085) {
        this.bac085 = bac085;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
