/*
 * A serializable Jackson bean holding a type, the string fields aac001, aar040 and bac715, and an
 * isreadonly flag; Jackson skips unknown JSON properties.
 */
package com.neusoft.si.fp.chongqing.sjcj.j2j;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class J2JPicsFamilyBean2 implements Serializable{
    private String type;

    /**
     * aac001 is held as text here, unlike the long of the same name in J2JPicsFamilyHelperBean, so
     * values do not pass between the two beans without conversion.
     */
    private String aac001;

    private String aar040;

    private String bac715;
    
    /**
     * A string, not a boolean, and also public beside its accessors; direct writes and setter
     * writes change the same value.
     */
    public String isreadonly;

    public String getAac001() {
        return aac001;
    }

    public void setAac001(String aac001) {
        this.aac001 = aac001;
    }

    public String getAar040() {
        return aar040;
    }

    public void setAar040(String aar040) {
        this.aar040 = aar040;
    }

    public String getBac715() {
        return bac715;
    }

    public void setBac715(String bac715) {
        this.bac715 = bac715;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


	public String getIsreadonly() {
		return isreadonly;
	}

	public void setIsreadonly(String isreadonly) {
		this.isreadonly = isreadonly;
	}
}
