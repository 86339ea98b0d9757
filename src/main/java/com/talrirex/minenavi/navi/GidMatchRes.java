/*
 * Holds a matched position with a direction, a speed and a scale. By default it is a new GeoPoint,
 * 0, 0 and 100.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.common.GeoPoint;

public class GidMatchRes {
    public GeoPoint pos;

    public int dir;

    public int speed;

    public int scale;

    public GidMatchRes(){
        pos = new GeoPoint();
        dir = 0;
        speed = 0;
        scale = 100;
    }

    /**
     * Builds a new GeoPoint from the given point's latitude and longitude instead of keeping the
     * caller's reference. A null pos throws NullPointerException.
     */
    public GidMatchRes(GeoPoint pos, int dir, int speed, int scale){
        this.pos = new GeoPoint(pos.getLatitude(), pos.getLongitude());
        this.dir = dir;
        this.speed = speed;
        this.scale = scale;
    }

}
