/*
 * Reverse-geocoding result: country, province and city codes with their names, plus nearby POI and
 * road strings.
 */
package com.lantario.minenavi.poi;

public class ReverseGeo {
    public int countryCode;
    public String country;
    public int provCode;
    public String prov;
    public int cityCode;
    public String city;
    public String nearbyPoiName;
    public String nearbyPoiAddr;
    public String nearbyPoiTel;
    public String nearbyPoiHouseNum;
    public String nearbyRoadName;
}
