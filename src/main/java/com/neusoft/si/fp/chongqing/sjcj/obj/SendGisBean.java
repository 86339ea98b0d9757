/*
 * Carries one village position as seven strings, read from the page's JSON and passed on
 * unchanged; unknown incoming keys are ignored instead of failing the parse.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 网页传来的村位置信息，转发给 GIS 服务
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendGisBean {

    private String name;
    private String code;
    /**
     * Longitude and latitude are kept as text, so nothing here checks that they are numbers or lie
     * in range; whatever string arrives is forwarded as is.
     */
    private String lng;
    private String lat;
    private String username;
    private String time;
    private String userid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
