/*
 * Holds type, two long values, bac046 and bac041, and the string aar008, in a serializable bean.
 * When Jackson binds JSON to it, keys without a matching field are ignored rather than causing an
 * error.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class J2JSjtlPicsBean implements Serializable {

    private String type;
    /**
     * These two are primitive longs, so a key absent from the JSON leaves them at 0 instead of
     * null, and an absent value cannot be told apart from a real zero.
     */
    private long bac046;
    private long bac041;
    private String aar008;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getBac046() {
        return bac046;
    }

    public void setBac046(long bac046) {
        this.bac046 = bac046;
    }

    public long getBac041() {
        return bac041;
    }

    public void setBac041(long bac041) {
        this.bac041 = bac041;
    }

    public String getAar008() {
        return aar008;
    }

    public void setAar008(String aar008) {
        this.aar008 = aar008;
    }
}
