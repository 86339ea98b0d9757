/*
 * Looks up the district that contains a coordinate through the MNaviPoi singleton and copies the
 * answer into this package's DistDesc. A lazily created singleton holds the MNaviPoi reference,
 * and init must run before getCityFromLoaction because init is the only place that reference is
 * set.
 */
package com.talrirex.minenavi.search.geocoding;

import android.content.Context;

import com.lantario.minenavi.MNaviPoi;
import com.lantario.minenavi.comm.GeoLoc;
import com.talrirex.minenavi.common.GeoPoint;
import com.talrirex.minenavi.search.common.DistDesc;

/**
 * 地理编码：查询坐标所在的城市
 */
public class GeocodeSearch {
    private static GeocodeSearch instance;
    private MNaviPoi mNaviPoi;

    public static synchronized GeocodeSearch getInstance() {
        if (instance == null) {
            instance = new GeocodeSearch();
        }
        return instance;
    }

    public void init(Context context) {
        mNaviPoi = MNaviPoi.getInstance();
    }

    /** 未找到时返回null */
    public DistDesc getCityFromLoaction(GeoPoint point) {
        // GeoLoc receives longitude first, while the GeoPoint built below takes latitude first.
        com.lantario.minenavi.poi.DistDesc city = mNaviPoi.distGetCity(new GeoLoc(point.getLongitude(), point.getLatitude()));
        if (city == null) {
            return null;
        }
        DistDesc result = new DistDesc();
        // Concatenating with an empty string turns the engine's code into text, e.g. 500000
        // becomes "500000".
        result.code = city.code + "";
        result.name = city.name;
        // pos stays null when the engine returns no position.
        if (city.pos != null) {
            result.pos = new GeoPoint(city.pos.latitude, city.pos.longitude);
        }
        return result;
    }
}
