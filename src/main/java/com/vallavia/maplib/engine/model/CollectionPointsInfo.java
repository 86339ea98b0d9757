/*
 * Stores one GPS collection run as a row in the CollectionPointsInfo table, with user, route ID
 * and start time kept as text columns. Points rows carry the same userID and routeID columns, so
 * the two tables can be matched on those values.
 */
package com.vallavia.maplib.engine.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 一次GPS采集：用户、轨迹编号、开始时间
 */
@Table(name = "CollectionPointsInfo")
public class CollectionPointsInfo extends Model {

    @Column(name = "userID")
    private String userID;
    @Column(name = "routeID")
    private String routeID;
    @Column(name = "time")
    private String time;

    /**
     * ActiveAndroid builds loaded rows through a no-argument constructor, so this constructor has
     * to stay.
     */
    public CollectionPointsInfo() {
        super();
    }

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
}
