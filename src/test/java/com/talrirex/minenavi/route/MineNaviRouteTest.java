/*
 * Tests MineNaviRoute planning over the NaviCus engine bindings. It covers how avoid-road bits
 * rewrite the calculation preference, how a route through via points comes back as straight legs
 * with totals, how avoid areas are built from the engine's point list, and whether a plan started
 * inside the finish callback is still reported. Each test restarts the engine through
 * startedRoute. Two tests install PhoneNaviCus, so the finish is triggered by hand through
 * CalcFinishNotify instead of coming from the default shadow.
 */
package com.talrirex.minenavi.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.selverix.domain.CusSwLinkId;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.SdbPoiId;
import com.selverix.jni.NaviCus;
import com.selverix.standin.ShadowNaviCus;
import com.talrirex.minenavi.MineNaviMain;
import com.talrirex.minenavi.common.GeoPoint;
import com.talrirex.minenavi.common.JamPath;
import com.talrirex.minenavi.search.common.FileSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.host.PhoneStorage;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineNaviRouteTest {

    @Test
    public void avoidTypeBitFourSetsPreferenceOneOthersKeepIt() {
        MineNaviRoute route = startedRoute();

        RoutePlanOption option = new RoutePlanOption();
        option.setCalcCond(3);
        option.setAvoidRoadType(1 | 2);
        route.setPlanOption(option);
        // setPlanOption writes back into the same option object, so the preference is read from it
        // after the call; bits 1 and 2 leave 3 unchanged.
        assertEquals(3, option.getCalcCond());

        option.setAvoidRoadType(4);
        route.setPlanOption(option);
        // Once bit 4 is set, the preference becomes 1 no matter what it was before.
        assertEquals(1, option.getCalcCond());
    }

    @Test
    public void routeRunsThroughTheViasInStraightLegsAndTooNearIsRefused() {
        PhoneStorage.mount();
        MineNaviRoute route = startedRoute();
        List<Integer> codes = new ArrayList<>();
        route.setRoutePlanListener(codes::add);
        route.setPlanOption(new RoutePlanOption());

        route.setOrigin(point(29.5590, 106.5770));
        route.setViaList(new ArrayList<>(Arrays.asList(point(29.5760, 106.5330), point(29.5610, 106.5000))));
        route.setDestination(point(29.5410, 106.4560));
        route.calcDriveRoute();
        // Idling the looper delivers the finish to the listener before the route is read.
        shadowOf(Looper.getMainLooper()).idle();
        RouteInfo info = route.getRoutePath(0);
        StringBuilder coords = new StringBuilder();
        // Flattens the points of every leg into one string at four decimals, so the whole shape is
        // checked in a single assertion.
        for (JamPath path : info.getCoordList()) for (GeoPoint p : path.paths) coords.append(String.format("%.4f,%.4f ", p.getLatitude(), p.getLongitude()));

        assertEquals(Arrays.asList(MineNaviRoute.ErrorCode.success), codes);
        assertEquals(13074, info.getAllLength());
        // 1307 s at 36 km/h; the route's minutes are counted up by one (MNaviCus.getCusDetail)
        assertEquals(1307 + 60, info.getAllTime());
        // Only the four given points appear, so each leg is a single straight segment from one
        // point to the next.
        assertEquals("29.5590,106.5770 29.5760,106.5330 29.5610,106.5000 29.5410,106.4560", coords.toString().trim());

        // The new destination is 0.00005 degree north of the origin, about 5.6 m, which is too
        // near to plan.
        route.setDestination(point(29.55905, 106.5770));
        route.calcDriveRoute();
        // This code is read without idling the looper, so the refusal reaches the listener
        // synchronously.
        assertEquals(MineNaviRoute.ErrorCode.OriDestTooNear, (int) codes.get(1));
    }

    /**
     * The engine as on a phone: startCalcCus returns at once and the finish comes later from the engine's thread (here the
     * case's CalcFinishNotify); the avoid list of a route is one area of two points, with no header after them. The methods
     * are static and the class extends the stand-in, as the run's one NaviCus may have been made under either shadow.
     */
    @Implements(NaviCus.class)
    public static class PhoneNaviCus extends ShadowNaviCus {
        /**
         * The empty body computes nothing, so each test using this shadow must call
         * CalcFinishNotify itself.
         */
        @Implementation(methodName = "startCalcCus")
        protected static void startLater(int calcKind, int[] cusIds, int cusIdNum, int[] cusCrsrIdxs, GeoLocation[] fromLocation,
                GeoLocation[] toLocation, SdbPoiId[] poiIdVector, int[] pointLevel, int mileage, GeoLocation carLocation,
                String roadClass, List<CusSwLinkId> swLinks, int[] batteryIntfo) {
        }

        @Implementation
        protected static List<GeoLocation> getTrsPointList(int cusId) {
            // The first entry, (0, 1), comes before the two points that make up the area; cusId is
            // ignored, so every route gets this list.
            return Arrays.asList(new GeoLocation(0, 1), new GeoLocation(981504000L, 272448000L), new GeoLocation(981600000L, 272400000L));
        }
    }

    @Test
    @Config(shadows = PhoneNaviCus.class)
    public void avoidInfosKeepTheLastGroupOfTheEngineList() {
        MineNaviRoute route = startedRoute();

        // The shadow returns the same list for any id, so 3 yields the single two-point area.
        List<AvoidInfo> infos = route.getAvoidInfos(3);
        assertEquals(1, infos.size());
        assertEquals(AvoidInfo.AVOID_INFO_KIND_AREA, infos.get(0).getKind());
        assertEquals(2, infos.get(0).getAvoidPosList().size());
    }

    @Test
    @Config(shadows = PhoneNaviCus.class)
    public void aPlanStartedFromTheFinishCallbackIsReported() {
        PhoneStorage.mount();
        MineNaviRoute route = startedRoute();
        List<Integer> codes = new ArrayList<>();
        // the app plans again once from its finish callback (a retry)
        route.setRoutePlanListener(code -> {
            codes.add(code);
            // Only the first callback plans again, so the listener does not keep restarting
            // planning.
            if (codes.size() == 1) {
                route.calcDriveRoute();
            }
        });
        route.setPlanOption(new RoutePlanOption());
        route.setOrigin(point(29.5590, 106.5770));
        route.setDestination(point(29.5410, 106.4560));

        route.calcDriveRoute();
        // Each CalcFinishNotify plays the engine finishing one plan; the second one answers the
        // plan started inside the first callback.
        NaviCus.CalcFinishNotify(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        NaviCus.CalcFinishNotify(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(MineNaviRoute.ErrorCode.success, MineNaviRoute.ErrorCode.success), codes);
    }

    /** The navigation engine started afresh, and its route planner. */
    private static MineNaviRoute startedRoute() {
        Context context = RuntimeEnvironment.getApplication();
        MineNaviMain.getInstance().clean();
        MineNaviMain.getInstance().init(FileSource.getCachePath(context) + "/", context);
        MineNaviRoute route = MineNaviRoute.getInstance();
        // The planner is a singleton, so each test calls init again with the current application
        // context.
        route.init(context);
        return route;
    }

    private static PlanPoint point(double lat, double lon) {
        PlanPoint p = new PlanPoint();
        // Only the position is set; name stays null for these plans.
        p.pos = new GeoPoint(lat, lon);
        return p;
    }
}
