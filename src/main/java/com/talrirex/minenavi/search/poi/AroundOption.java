/*
 * Holds the parameters that MineNaviPoi turns into an aroundQuery: a category string, an optional
 * key, a center point and a range. MineNaviPoi splits ctgr on '|' into integer codes and copies
 * key, center and range into the query. Page settings inherited from BaseOption are read
 * separately in setOption.
 */
package com.talrirex.minenavi.search.poi;

import com.talrirex.minenavi.common.GeoPoint;

public class AroundOption extends BaseOption {
    private int range;
    private String ctgr;
    private String key;
    private GeoPoint center;

    public AroundOption() {
    }

    public AroundOption(String category, String key, GeoPoint center, int range) {
        this.ctgr = category;
        this.key = key;
        this.range = range;
        this.center = center;
    }

    public AroundOption(String category, GeoPoint center, int range) {
        this.ctgr = category;
        this.range = range;
        this.center = center;
    }

    /**
     * Unlike the four-argument form, this leaves key as it was, so a key from an earlier call
     * stays in effect.
     */
    public void setAroundOption(String category, GeoPoint center, int range) {
        this.ctgr = category;
        this.range = range;
        this.center = center;
    }

    public void setAroundOption(String category, String key, GeoPoint center, int range) {
        this.ctgr = category;
        this.key = key;
        this.range = range;
        this.center = center;
    }

    public String getCategory() {
        return ctgr;
    }

    public String getKey() {
        return this.key;
    }

    public int getRange() {
        return range;
    }

    public GeoPoint getCenter() {
        return center;
    }
}
