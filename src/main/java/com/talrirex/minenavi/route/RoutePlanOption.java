/*
 * Settings for one route calculation: multi-route flag, preference, links to avoid, avoid-type
 * flags, a car number, and offline avoid lines and areas. The two offline lists start empty and
 * the getters return them live, so callers add entries through the getters because there are no
 * setters.
 */
package com.talrirex.minenavi.route;

import com.talrirex.minenavi.offline.OfflineAvoidArea;
import com.talrirex.minenavi.offline.OfflineAvoidRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * 算路配置
 */
public class RoutePlanOption {
    /** 是否多路线 */
    public boolean isMultiCus;
    /** 路线偏好 */
    public int calcCond;
    /** 避让路段 */
    public List<RouteSwLink> swLinks;
    /** 避让类型：1避拥堵，2避高速，4路线偏好设为1；可组合 */
    private int avoidRoadType;
    private String carNumber;
    private List<OfflineAvoidRoute> offlineAvoidRoutes = new ArrayList<>();
    private List<OfflineAvoidArea> offlineAvoidAreas = new ArrayList<>();

    public int getAvoidRoadType() {
        return avoidRoadType;
    }

    /**
     * Flags combine with bitwise OR, so 1|2 = 3 avoids both congestion and highways.
     */
    public void setAvoidRoadType(int avoidRoadType) {
        this.avoidRoadType = avoidRoadType;
    }

    public int getCalcCond() {
        return calcCond;
    }

    public void setCalcCond(int calcCond) {
        this.calcCond = calcCond;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public List<OfflineAvoidRoute> getOfflineAvoidRoutes() {
        return offlineAvoidRoutes;
    }

    public List<OfflineAvoidArea> getOfflineAvoidAreas() {
        return offlineAvoidAreas;
    }
}
