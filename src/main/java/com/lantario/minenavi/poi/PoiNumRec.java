/*
 * Holds a count together with a city code and a city name.
 */
package com.lantario.minenavi.poi;

public class PoiNumRec {
    public int count = 0;
    public int cityCode = 0;
    public String cityName = "";

    public PoiNumRec(){}

    public PoiNumRec(int count,int cityCode,String cityName){
        this.count=count;
        this.cityCode=cityCode;
        this.cityName=cityName;
    }
}
