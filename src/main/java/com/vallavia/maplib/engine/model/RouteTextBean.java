/*
 * One read-only guidance segment of a route: road name, segment type code, turn direction code,
 * text and length in metres. Nothing in the class sets these fields.
 */
package com.vallavia.maplib.engine.model;

/**
 * 路线中的一段：道路名、类型(200起点 210终点 1目的地 15收费站 16隧道 20环岛)、转向、说明、距离(米)
 */
public class RouteTextBean {

    private String name;
    private int type;
    private int dir;
    private String info;
    private int distance;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getDir() {
        return dir;
    }

    public String getInfo() {
        return info;
    }

    public int getDistance() {
        return distance;
    }
}
