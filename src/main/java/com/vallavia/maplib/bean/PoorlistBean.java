/*
 * Mutable row for the nearby list. NearbyActivity.parse fills every field through setters,
 * including distenss as already formatted text, and the screen reads lat, lng and ID for
 * navigation and detail requests.
 */
package com.vallavia.maplib.bean;

/**
 * 附近的贫困户：姓名、身份证号、贫困类型、地址、位置及与当前位置的距离
 */
public class PoorlistBean {

    /**
     * No equals or hashCode is defined here, so HashMap keys of this type match by object
     * identity.
     */
    private String ID;
    private String name;
    private String idCaed;
    private String poorType;
    private String address;
    private double lat;
    private double lng;
    /**
     * Display text produced by FormatDist, not a number, so sorting relies on the raw distances
     * kept in parse.
     */
    private String distenss;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCaed() {
        return idCaed;
    }

    public void setIdCaed(String idCaed) {
        this.idCaed = idCaed;
    }

    public String getPoorType() {
        return poorType;
    }

    public void setPoorType(String poorType) {
        this.poorType = poorType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getDistenss() {
        return distenss;
    }

    public void setDistenss(String distenss) {
        this.distenss = distenss;
    }
}
