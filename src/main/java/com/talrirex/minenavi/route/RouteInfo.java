package com.talrirex.minenavi.route;

import com.talrirex.minenavi.common.JamPath;

import java.util.List;

/**
 * Built only by MineNaviRoute.getRoutePath. time is in seconds. length and time stay 0 when the
 * engine gives no remaining data. routeCoord is null when there are fewer than two points.
 */
public class RouteInfo {
    /**
     * 路线的总长度
     */
    protected int length;
    /**
     * 路线的总时间
     */
    protected int time;
    /**
     * 路线上的过路费
     */
    protected int tollFee;
    /**
     * 经过的红绿灯个数
     */
    protected int signalCount;
    /**
     * 是否存在收费站
     */
    protected boolean hasTollGate;
    /**
     * 该路线经过的坐标点，按拥堵状态分段
     */
    protected List<JamPath> routeCoord;

    /**
     * 路线所有长度
     * @return 路线总长度
     */
    public int getAllLength() {
        return length;
    }

    /**
     * 路线所有时间
     * @return 单位：秒；
     */
    public int getAllTime() {
        return time;
    }

    /**
     * 路线坐标列表
     * @return 路线坐标列表，按拥堵状态分段；
     */
    public List<JamPath> getCoordList() {
        return routeCoord;
    }

    /**
     * 路径规划时，途径红绿灯个数
     * @return 途径红绿灯个数；
     */
    public int getSignalCount() {
        return signalCount;
    }

    /**
     * 路径规划时，路线上的过路费
     * @return 路线上的过路费；
     */
    public int getTollFee() {
        return tollFee;
    }

    /**
     * 路径规划时，路线是否途径收费站
     * @return true 途径收费站 false 不途径收费站
     */
    public boolean hasTollGate() {
        return hasTollGate;
    }
}
