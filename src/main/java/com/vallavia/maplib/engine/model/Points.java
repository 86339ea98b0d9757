/*
 * Stores one sampled GPS fix as a row of the ActiveAndroid Points table. Latitude, longitude and
 * altitude are strings, so callers turn numbers into text before saving and parse them back after
 * loading. userID and routeID tie the row to the matching CollectionPointsInfo record and can only
 * be written here.
 */
package com.vallavia.maplib.engine.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 采集到的一个GPS点
 */
@Table(name = "Points")
public class Points extends Model {

    @Column(name = "userID")
    private String userID;
    @Column(name = "routeID")
    private String routeID;
    @Column(name = "latitude")
    private String latitude;
    @Column(name = "longitude")
    private String longitude;
    @Column(name = "altitude")
    private String altitude;

    /**
     * No-argument constructor for ActiveAndroid row loading.
     */
    public Points() {
        super();
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setRouteID(String routeID) {
        this.routeID = routeID;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }
}
