// Stand-in for the native route planner (NaviCus): with no road network, a route runs in straight legs from the start through the vias to the destination.
package com.selverix.standin;

import com.selverix.domain.CusSwLinkId;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.SdbPoiId;
import com.selverix.jni.NaviCus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Implements(NaviCus.class)
public class ShadowNaviCus {
    /** Metres a car covers in a second on the stand-in's roads (36 km/h): route and remaining times are lengths over this. */
    static final double SPEED = 10;
    /** The routes of the last calculation by calculation condition, in the order asked; each is its points from start to destination. */
    static final Map<Integer, List<GeoLocation>> routes = new LinkedHashMap<>();

    /** MNaviCus passes the start as carLocation and the number of destinations (the vias, then the destination) as mileage. */
    @Implementation
    protected void startCalcCus(int calcKind, int[] cusIds, int cusIdNum, int[] cusCrsrIdxs, GeoLocation[] fromLocation,
            GeoLocation[] toLocation, SdbPoiId[] poiIdVector, int[] pointLevel, int mileage, GeoLocation carLocation,
            String roadClass, List<CusSwLinkId> swLinks, int[] batteryIntfo) {
        List<GeoLocation> points = new ArrayList<>();
        points.add(carLocation);
        for (int i = 0; i < mileage; i++) {
            points.add(fromLocation[i]);
        }
        routes.clear();
        for (int i = 0; i < cusIdNum; i++) {
            routes.put(cusIds[i], points);
        }
        NaviCus.CalcFinishNotify(0, 0);
    }

    /** Great-circle metres between two engine positions (1/2560 arc-second units), on the sphere MineNaviRoute measures with. */
    static double metres(GeoLocation a, GeoLocation b) {
        double lat1 = Math.toRadians(a.Latitude / 9216000.0), lat2 = Math.toRadians(b.Latitude / 9216000.0);
        double dLon = Math.toRadians((a.Longitude - b.Longitude) / 9216000.0);
        double h = Math.pow(Math.sin((lat1 - lat2) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(h));
    }

    /** Metres along a route from its start to its point {@code to}. */
    static double length(List<GeoLocation> route, int to) {
        double sum = 0;
        for (int i = 1; i <= to; i++) {
            sum += metres(route.get(i - 1), route.get(i));
        }
        return sum;
    }

    @Resetter
    public static void reset() {
        routes.clear();
    }
}
