/*
 * Holds a longitude and a latitude as unparsed strings; unknown JSON keys are skipped, so extra
 * fields from the page don't break mapping.
 */
package com.neusoft.si.fp.chongqing.sjcj.j2j;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 网页传来的导航终点经纬度
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class J2JLocBean {

    private String lon;
    private String lat;

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
