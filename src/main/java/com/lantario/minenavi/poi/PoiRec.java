/*
 * One point-of-interest result holding an id, text fields, two positions, a distance, a kind code
 * and an isLeftSide flag.
 */
package com.lantario.minenavi.poi;

import com.lantario.minenavi.comm.GeoLoc;

public class PoiRec {
    public PoiId poiId = new PoiId();
    public String name = "";
    public String addr = "";
    public GeoLoc pos = new GeoLoc();
    public GeoLoc guidePos = new GeoLoc();
    public int distance = 0;
    public int kindCode = 0;
    public String tel = "";
    public String district = "";
    public boolean isLeftSide = false;

    public PoiRec() {

    }

    /**
     * poiId, pos and guidePos are filled through set, so the record keeps none of the caller's
     * objects, while the strings are assigned directly.
     */
    public PoiRec(PoiId poiId, String name, String addr, String tel, String district, GeoLoc pos, GeoLoc guidePos, int distance, int kindCode, boolean isLeftSide) {

        this.poiId.set(poiId);
        this.name = name;
        this.addr = addr;
        this.tel = tel;
        this.district = district;
        this.pos.set(pos);
        this.guidePos.set(guidePos);
        this.distance = distance;
        this.kindCode = kindCode;
        this.isLeftSide = isLeftSide;
    }
}
