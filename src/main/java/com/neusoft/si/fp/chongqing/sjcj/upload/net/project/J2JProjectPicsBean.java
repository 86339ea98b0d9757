/*
 * Holds a type, a numeric acr010, a bcr711 string and an isreadonly flag as a serializable bean
 * whose JSON reader skips fields it does not declare.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.project;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class J2JProjectPicsBean implements Serializable {

    /**
     * type : 1
     * acr010 :
     * bcr711 :
     * isreadonly : true/false
     */

    private String type;
    /**
     * A missing acr010 leaves the long at 0, since a primitive cannot hold null.
     */
    private long acr010;
    private String bcr711;
    /**
     * Kept as a String, so a check for the true/false values must compare text, not a boolean.
     */
    private String isreadonly;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getAcr010() {
        return acr010;
    }

    public void setAcr010(long acr010) {
        this.acr010 = acr010;
    }

    public String getBcr711() {
        return bcr711;
    }

    public void setBcr711(String bcr711) {
        this.bcr711 = bcr711;
    }

    public String getIsreadonly() {
        return isreadonly;
    }

    public void setIsreadonly(String isreadonly) {
        this.isreadonly = isreadonly;
    }
}
