/*
 * A serializable Jackson bean holding a type, a numeric bac043 and two strings; Jackson skips
 * unknown JSON properties instead of failing on them.
 */
package com.neusoft.si.fp.chongqing.sjcj.j2j;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class J2JPicsCountryBean implements Serializable{
    private String type;

    /**
     * A primitive long, so when bac043 is absent from the JSON the value stays 0 rather than null,
     * and 0 cannot be told apart from a real zero.
     */
    private long bac043;

    private String bac130;

    private String aar008;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getBac043() {
        return bac043;
    }

    public void setBac043(long bac043) {
        this.bac043 = bac043;
    }

    public String getBac130() {
        return bac130;
    }

    public void setBac130(String bac130) {
        this.bac130 = bac130;
    }

    public String getAar008() {
        return aar008;
    }

    public void setAar008(String aar008) {
        this.aar008 = aar008;
    }
}
