/*
 * A serializable Jackson bean pairing a numeric aac001 with an aar040 string and a type; Jackson
 * skips unknown JSON properties.
 */
package com.neusoft.si.fp.chongqing.sjcj.j2j;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class J2JPicsFamilyHelperBean implements Serializable{
    private String type;


    /**
     * A primitive long, so a missing aac001 reads as 0; J2JPicsFamilyBean2 holds the same name as
     * a String.
     */
    private long aac001;

    private String aar040;

    public long getAac001() {
        return aac001;
    }

    public void setAac001(long aac001) {
        this.aac001 = aac001;
    }

    public String getAar040() {
        return aar040;
    }

    public void setAar040(String aar040) {
        this.aar040 = aar040;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
