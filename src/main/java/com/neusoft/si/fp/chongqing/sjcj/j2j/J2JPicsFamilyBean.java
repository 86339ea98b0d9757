/*
 * A serializable Jackson bean holding a type, a numeric bac041 and two strings; Jackson skips
 * unknown JSON properties instead of failing.
 */
package com.neusoft.si.fp.chongqing.sjcj.j2j;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class J2JPicsFamilyBean implements Serializable{
    private String type;

    /**
     * A primitive long, so when bac041 is missing from the JSON the value is 0, which cannot be
     * told apart from a real zero.
     */
    private long bac041;

    private String bac110;

    private String aar008;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getBac041() {
        return bac041;
    }

    public void setBac041(long bac041) {
        this.bac041 = bac041;
    }

    public String getBac110() {
        return bac110;
    }

    public void setBac110(String bac110) {
        this.bac110 = bac110;
    }

    public String getAar008() {
        return aar008;
    }

    public void setAar008(String aar008) {
        this.aar008 = aar008;
    }
}
