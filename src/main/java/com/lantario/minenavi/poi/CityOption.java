/*
 * Parameters for a keyword search within one district, with three boolean flags and a sortBasePos
 * location.
 */
package com.lantario.minenavi.poi;

import com.lantario.minenavi.comm.GeoLoc;

public class CityOption {

    public int distCode;
    public String key;
    public boolean isFirstPy;
    public boolean isSrhRoad;
    public boolean isUseRecomm;
    public GeoLoc sortBasePos;

    public CityOption() {
        sortBasePos = new GeoLoc();
    }

    public CityOption(int distCode, String key, boolean isFirstPy, boolean isSrhRoad,
                      boolean isUseRecomm, GeoLoc sortBasePos) {
        this.distCode = distCode;
        this.key = key;
        this.isFirstPy = isFirstPy;
        this.isSrhRoad = isSrhRoad;
        this.isUseRecomm = isUseRecomm;
        // A new GeoLoc filled through set, so this option does not share the caller's GeoLoc
        // reference.
        this.sortBasePos = new GeoLoc();
        this.sortBasePos.set(sortBasePos);
    }

}
