/*
 * Plain holder for reverse-geocoding results. Every string starts empty and every code starts at
 * 0, so fields that are never filled read as "" rather than null.
 */
package com.selverix.domain;

public class RevGeo {

    public String poiName = "";
    public String poiAddr = "";
    public String poiTel = "";
    public String poiHouseNo = "";
    public String roadName = "";
    public String province = "";
    public int provinceCode = 0;
    public String city = "";
    public int cityCode = 0;
    public String country = "";
    public int countryCode = 0;
}
