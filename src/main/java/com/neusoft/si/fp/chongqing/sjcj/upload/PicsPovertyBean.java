/*
 * Holds one record made of a type code, six long identifiers and a string, and offers fixed type
 * codes as constants. It has the same fields as UploadBean except fileName.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import java.io.Serializable;

public class PicsPovertyBean implements Serializable {

    /**
     * A plain String with no check, so any value is accepted; the TYPE_ constants below are the
     * codes offered for it.
     */
    private String type;
    /**
     * These primitive longs start at 0, so a field that was never set cannot be told apart from
     * one set to 0.
     */
    private long aac001;
    private long aar050;
    private long aak110;
    private long aac080;
    private long aad001;
    private long aae001;
    private String dar003;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static final String TYPE_ZC01 = "zc01";
    public static final String TYPE_ZD01 = "zd01";
    public static final String TYPE_ZK01 = "zk01";
    public static final String TYPE_ZE01 = "ze01";
    public static final String TYPE_ZC05 = "zc05";

    public long getAac001() {
        return aac001;
    }

    public void setAac001(long aac001) {
        this.aac001 = aac001;
    }

    public long getAar050() {
        return aar050;
    }

    public void setAar050(long aar050) {
        this.aar050 = aar050;
    }

    public long getAak110() {
        return aak110;
    }

    public void setAak110(long aak110) {
        this.aak110 = aak110;
    }

    public long getAac080() {
        return aac080;
    }

    public void setAac080(long aac080) {
        this.aac080 = aac080;
    }

    public long getAad001() {
        return aad001;
    }

    public void setAad001(long aad001) {
        this.aad001 = aad001;
    }

    public long getAae001() {
        return aae001;
    }

    public void setAae001(long aae001) {
        this.aae001 = aae001;
    }

    public String getDar003() {
        return dar003;
    }

    public void setDar003(String dar003) {
        this.dar003 = dar003;
    }
}
