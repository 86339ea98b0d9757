/*
 * Position paired with the road ids used to fetch traffic there.
 */
package com.lantario.minenavi.cus;

import com.lantario.minenavi.comm.GeoLoc;

public class SelectRoadPoint {
    public SelectRoadPoint() {
        pos = new GeoLoc();
        roadId = new SelectRoadId();
    }

    public SelectRoadPoint(GeoLoc pos, SelectRoadId roadId) {
        // The field initializers run before this body, so pos and roadId already exist and the
        // arguments' values are copied into them; null arguments throw NullPointerException.
        this.pos.set(pos.longitude, pos.latitude);
        this.roadId.set(roadId);
    }

    public GeoLoc pos = new GeoLoc();        // 位置
    public SelectRoadId roadId = new SelectRoadId();   // 相关联的id信息

    @Override
    public String toString() {
        return "SelectRoadPoint:" + pos.toString() + " " + roadId.toString();
    }
}
