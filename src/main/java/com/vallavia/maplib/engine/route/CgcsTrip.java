/*
 * In-memory form of one track for upload: user, route ID, time, and an ordered list of points
 * appended with addLatLng. getLatLngs returns the live list rather than a copy. clean empties that
 * list and leaves user, route and time unchanged.
 */
package com.vallavia.maplib.engine.route;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条轨迹：用户、轨迹编号、时间和点，按getter名序列化后上传
 */
public class CgcsTrip {

    private String userID;
    private String routeID;
    private String time;
    private List<Latlngths> latLngs = new ArrayList<>();

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getRouteID() {
        return routeID;
    }

    public void setRouteID(String routeID) {
        this.routeID = routeID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void addLatLng(Latlngths latLng) {
        latLngs.add(latLng);
    }

    public List<Latlngths> getLatLngs() {
        return latLngs;
    }

    public void clean() {
        latLngs.clear();
    }
}
