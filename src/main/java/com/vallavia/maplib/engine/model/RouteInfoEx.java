/*
 * Extends the library RouteInfo with a type name and a calculation priority. It reads the totals
 * of an existing RouteInfo into the inherited fields, and copy() duplicates both the inherited
 * values and the two extra fields.
 */
package com.vallavia.maplib.engine.model;

import com.talrirex.minenavi.common.JamPath;

import java.util.List;

/**
 * 创建描述：这个类是用于显示在一个列表中，里面包含了距离时间和过路费的总信息
 */
public class RouteInfoEx extends com.talrirex.minenavi.route.RouteInfo {

    private String typeNames;
    private int calcCond;//计算优先

    public RouteInfoEx() {
    }

    /**
     * Only the inherited totals and the coordinate list are taken over; typeNames stays null and
     * calcCond stays 0 until set.
     */
    public RouteInfoEx(com.talrirex.minenavi.route.RouteInfo routeInfo) {
        time = routeInfo.getAllTime();
        length = routeInfo.getAllLength();
        signalCount = routeInfo.getSignalCount();
        tollFee = routeInfo.getTollFee();
        hasTollGate = routeInfo.hasTollGate();
        routeCoord = routeInfo.getCoordList();
    }

    public int getCalcCond() {
        return calcCond;
    }

    public void setCalcCond(int calcCond) {
        this.calcCond = calcCond;
    }

    public String getTypeName() {
        return typeNames;
    }

    public void setTypeName(String typeName) {
        this.typeNames = typeName;
    }


    /**
     * routeCoord is assigned by reference, so the copy and the original share one list object.
     */
    public RouteInfoEx copy() {
        RouteInfoEx routeInfo = new RouteInfoEx();
        routeInfo.time = this.time;
        routeInfo.length = this.length;
        routeInfo.signalCount = this.signalCount;
        routeInfo.tollFee = this.tollFee;
        routeInfo.hasTollGate = this.hasTollGate;
        routeInfo.routeCoord = this.routeCoord;
        routeInfo.setTypeName(this.typeNames);
        routeInfo.setCalcCond(this.calcCond);
        return routeInfo;
    }

    /**
     * Replaces the inherited coordinate list with the given list reference.
     */
    public void  setCoordList( List<JamPath> pathList){
        this.routeCoord = pathList;
    }
}
