/*
 * Carries a matched position with direction and speed; pos is created up front, so it starts
 * non-null.
 */
package com.selverix.domain;

// 地图匹配结果（由引擎填写）
public class NITMatchResult {
    public GeoLocation pos = new GeoLocation();
    public int dir;
    public int speed;

    public GeoLocation getPos() {
        return pos;
    }

    public int getDir() {
        return dir;
    }
}
