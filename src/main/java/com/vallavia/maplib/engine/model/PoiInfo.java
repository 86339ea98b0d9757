/*
 * Read-only point of interest or history record: a display coordinate, a separate guide
 * coordinate, a name, an address, an id and a type code. There are no setters and no constructor
 * arguments, so the private fields stay at their defaults unless they are set from outside by
 * reflection.
 */
package com.vallavia.maplib.engine.model;

/**
 * POI/历史记录：显示点(pointX经度, pointY纬度)与引导点(pointGX, pointGY)
 */
public class PoiInfo {

    private String name;
    private String address;
    private double pointX;
    private double pointY;
    private double pointGX;
    private double pointGY;
    private String poiId;
    private int type;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getPointX() {
        return pointX;
    }

    public double getPointY() {
        return pointY;
    }

    public double getPointGX() {
        return pointGX;
    }

    public double getPointGY() {
        return pointGY;
    }

    public String getPoiId() {
        return poiId;
    }

    /** 2：有地址 */
    public int getType() {
        return type;
    }
}
