/*
 * Checks bus transfer planning in BusMineNaviRoute against a stub HTTP server that runs once for
 * the whole class. For each trip the test sets origin and destination, calls busCalcDriveRoute and
 * waits on a queue that the listener fills with the finish code. The first plan must then match
 * the trip's distance, line count and city code, and the last line's end latitude.
 */
package com.talrirex.minenavi.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.talrirex.minenavi.common.GeoPoint;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusMineNaviRouteTest {
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    @Test
    public void transferPlanFollowsThePointsAndMissingOriginIsRefused() throws Exception {
        BusMineNaviRoute bus = BusMineNaviRoute.getInstance();
        bus.init(RuntimeEnvironment.getApplication());
        // With a capacity of one, each code must be polled before the next finish arrives;
        // otherwise add throws IllegalStateException.
        BlockingQueue<Integer> finished = new ArrayBlockingQueue<>(1);
        bus.setRoutePlanListener(new OnRoutePlanListener() {
            @Override
            public void calcFinish(int code) {
                finished.add(code);
            }
        });

        // 1 km along a meridian: one line; 11 km: two lines with a transfer half way; the city is the origin's (重庆, 成都)
        double[][] trips = {{29.56, 106.55, 29.569, 106.55, 1, 500000}, {29.56, 106.55, 29.659, 106.55, 2, 500000},
                {30.57, 104.06, 30.579, 104.06, 1, 510100}};
        // The columns are origin lat and lon, destination lat and lon, expected line count, and
        // city code.
        for (double[] trip : trips) {
            bus.setOrigin(point(trip[0], trip[1]));
            bus.setDestination(point(trip[2], trip[3]));
            bus.busCalcDriveRoute();
            assertEquals(Integer.valueOf(BusMineNaviRoute.ErrorCode.statusCode), finished.poll(30, TimeUnit.SECONDS));
            BusRouteInfo.BusRouteBodyBusInfro plan = bus.getBusRouteBody().getBusInfo()[0];
            // Along a meridian one degree is about 111195 m. For the first trip, 0.009 * 111195 =
            // 1000.755, which rounds to 1001 m, and the check allows 2 m either way.
            assertEquals(Math.round((trip[2] - trip[0]) * 111195), Long.parseLong(plan.getBrldist()), 2);
            assertEquals((int) trip[4], Integer.parseInt(plan.getLinecnt()));
            assertEquals(String.valueOf((int) trip[5]), plan.getDistName());
            BusRouteBodyLineInfo last = plan.getLineInfo()[(int) trip[4] - 1];
            // The last line's epy is latitude times 128 * 3600. For example, 29.569 * 460800 =
            // 13625395.2, which casts to 13625395, and the check allows 1 either way.
            assertEquals((int) (trip[2] * 128 * 3600), Integer.parseInt(last.getEpy()), 1);
        }

        // setOrigin refuses null, and the plan that follows ends with paramsFailed instead of
        // statusCode.
        assertFalse(bus.setOrigin(null));
        bus.busCalcDriveRoute();
        assertEquals(Integer.valueOf(BusMineNaviRoute.ErrorCode.paramsFailed), finished.poll(5, TimeUnit.SECONDS));
    }

    private static BusPlanPoint point(double lat, double lon) {
        BusPlanPoint p = new BusPlanPoint();
        p.pos = new GeoPoint(lat, lon);
        return p;
    }
}
