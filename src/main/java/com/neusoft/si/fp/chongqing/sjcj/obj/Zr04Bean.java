/*
 * One entry of ServerChannerResponseBean.zr04List, with upper-case field names and one plain
 * getter and setter per field. It holds image details (id, name and URL), a link URL, an order
 * number, and several numeric and text codes.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

public class Zr04Bean {
    private String IMGID;
    /**
     * ORDERNUM is an int, so a missing value reads as 0, which cannot be told apart from an
     * explicit 0.
     */
    private int ORDERNUM;
    private long AAR024;
    private String AAR025;
    private String IMGNAME;
    private long BAZ002;
    /**
     * ID, AAR024 and BAZ002 are primitive long, so absent values read as 0 rather than null.
     */
    private long ID;
    private String AAR023;
    private String IMGURL;
    /**
     * URL and IMGURL are stored as plain strings; nothing here checks their form.
     */
    private String URL;

    public String getIMGID() {
        return IMGID;
    }

    public void setIMGID(String IMGID) {
        this.IMGID = IMGID;
    }

    public int getORDERNUM() {
        return ORDERNUM;
    }

    public void setORDERNUM(int ORDERNUM) {
        this.ORDERNUM = ORDERNUM;
    }

    public long getAAR024() {
        return AAR024;
    }

    public void setAAR024(long AAR024) {
        this.AAR024 = AAR024;
    }

    public String getAAR025() {
        return AAR025;
    }

    public void setAAR025(String AAR025) {
        this.AAR025 = AAR025;
    }

    public String getIMGNAME() {
        return IMGNAME;
    }

    public void setIMGNAME(String IMGNAME) {
        this.IMGNAME = IMGNAME;
    }

    public long getBAZ002() {
        return BAZ002;
    }

    public void setBAZ002(long BAZ002) {
        this.BAZ002 = BAZ002;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getAAR023() {
        return AAR023;
    }

    public void setAAR023(String AAR023) {
        this.AAR023 = AAR023;
    }

    public String getIMGURL() {
        return IMGURL;
    }

    public void setIMGURL(String IMGURL) {
        this.IMGURL = IMGURL;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
