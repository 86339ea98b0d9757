/*
 * One home image entry: IMGNAME, AAR024, imageUrl and URL, each stored and returned as given, with
 * AAR024 at 0 until set. Implementing Serializable lets instances go through Java serialization;
 * with no serialVersionUID declared, adding a field changes the computed stream id.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.entity.mainhome.response;

import java.io.Serializable;

/**
 * Fields keep the server's upper-case key spelling, as in Zr04Bean.
 */
public class ResData implements Serializable {

    private String IMGNAME;
    private long AAR024;
    private String imageUrl;
    private String URL;

    public String getIMGNAME() {
        return IMGNAME;
    }

    public void setIMGNAME(String IMGNAME) {
        this.IMGNAME = IMGNAME;
    }

    public long getAAR024() {
        return AAR024;
    }

    public void setAAR024(long AAR024) {
        this.AAR024 = AAR024;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
