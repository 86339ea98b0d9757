/*
 * Wraps a route endpoint position and holds the shared city code and the transfer query URL that
 * BusMineNaviRoute uses.
 */
package com.talrirex.minenavi.route;

import com.talrirex.minenavi.common.GeoPoint;

public class BusPlanPoint {
    public GeoPoint pos;

    /**
     * Static, so one value serves every instance; BusMineNaviRoute overwrites it from the start
     * point's city lookup.
     */
    public static String cityCode = "210000";

    protected static class URL{
        /** 公交路线主机 */
        protected static final String HOST_LINE_BUS = "http://" + System.getProperty("sjcj.bus.host", "www.trafficeye.com.cn") + "/fkgis-gateway/TYMON_201811141119/gis/busquery/bustransferquery.json?";
    }

}
