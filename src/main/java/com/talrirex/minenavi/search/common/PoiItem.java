/*
 * Search result for one point of interest, built once through either constructor and afterwards
 * only read. The shorter constructor leaves isLeftSide at its default false; the longer one reuses
 * the shorter and then sets the flag.
 */
package com.talrirex.minenavi.search.common;

import com.talrirex.minenavi.common.GeoPoint;

/**
 * POI检索结果
 */
public class PoiItem {
    private GeoPoint displayPoint;
    private GeoPoint guidePoint;
    private String name;
    private String addr;
    private String type;
    private String poiId;
    private String tel;
    private String district;
    private int distance;
    /**
     * Stays false for every item built with the nine-argument constructor.
     */
    private boolean isLeftSide;

    public PoiItem(GeoPoint displayPoint, GeoPoint guidePoint, String name, String addr, String type,
                   String poiId, String tel, String district, int distance) {
        this.displayPoint = displayPoint;
        this.guidePoint = guidePoint;
        this.name = name;
        this.addr = addr;
        this.type = type;
        this.poiId = poiId;
        this.tel = tel;
        this.district = district;
        this.distance = distance;
    }

    public PoiItem(GeoPoint displayPoint, GeoPoint guidePoint, String name, String addr, String type,
                   String poiId, String tel, String district, int distance, boolean isLeftSide) {
        // Delegating keeps the nine shared assignments in one place. The flag is set afterwards
        // because the shorter constructor never touches it.
        this(displayPoint, guidePoint, name, addr, type, poiId, tel, district, distance);
        this.isLeftSide = isLeftSide;
    }

    public GeoPoint getDisplayPoint() {
        return displayPoint;
    }

    public GeoPoint getGuidePoint() {
        return guidePoint;
    }

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public String getType() {
        return type;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getTel() {
        return tel;
    }

    public int getDistance() {
        return distance;
    }
}
