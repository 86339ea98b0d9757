/*
 * Exercises MineNaviGuide end to end. The engine is started, a drive route with one via point is
 * planned through MineNaviRoute, and simulated GPS readings are fed until arrival. Guide events 2,
 * 5 and 12 and the plan result are collected in one ordered list. Bytes written to AudioTrack are
 * counted to show the spoken prompts were played. Order matters: startGuide is shown to take
 * effect only after calcDriveRoute has run and the main looper has been idled. A second test
 * checks how LaneView sizes itself with no lane data.
 */
package com.talrirex.minenavi.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.selverix.custom.LaneView;
import com.talrirex.minenavi.MineNaviMain;
import com.talrirex.minenavi.common.GeoPoint;
import com.talrirex.minenavi.route.MineNaviRoute;
import com.talrirex.minenavi.route.PlanPoint;
import com.talrirex.minenavi.route.RoutePlanOption;
import com.talrirex.minenavi.search.common.FileSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.host.PhoneStorage;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineNaviGuideTest {
    /**
     * The guide listener and the plan listener both add to this list, so their events interleave
     * in arrival order.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void guidesThePlannedRouteAsFixesArriveSpeakingEachTargetUntilArrival() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PhoneStorage.mount();
        MineNaviMain.getInstance().clean();
        MineNaviMain.getInstance().init(FileSource.getCachePath(context) + "/", context);
        MineNaviGuide guide = MineNaviGuide.getInstance();
        guide.init(context);
        guide.setGuideEventListener((id, value) -> {
            // Only these three event ids are kept; any other id is dropped so the expected string
            // below stays fixed.
            if (id == 2 || id == 5 || id == 12) events.add(id + " " + value);
        });
        AtomicInteger spoken = new AtomicInteger();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> spoken.addAndGet(data.length));

        // nothing planned: there is no route to guide
        guide.startGuide();
        assertFalse(guide.isGuide());

        MineNaviRoute route = MineNaviRoute.getInstance();
        route.init(context);
        route.setRoutePlanListener(code -> events.add("plan " + code));
        route.setPlanOption(new RoutePlanOption());
        route.setOrigin(point("起点", 29.5500, 106.5700));
        route.setViaList(new ArrayList<>(Collections.singletonList(point("小什字", 29.5600, 106.5700))));
        route.setDestination(point("朝天门", 29.5600, 106.5800));
        route.calcDriveRoute();
        // Planning finishes on the main looper; without this idle, startGuide would find no route
        // to guide.
        shadowOf(Looper.getMainLooper()).idle();
        guide.startGuide();
        assertTrue(guide.isGuide());
        assertEquals(2081, guide.getRemain().dist);

        drive(guide, 29.5500, 106.5700);
        drive(guide, 29.5560, 106.5700);
        assertEquals(1414, guide.getRemain().dist);
        assertEquals(141, guide.getRemain().time);
        drive(guide, 29.5600, 106.5700);
        drive(guide, 29.5601, 106.5760);
        drive(guide, 29.5600, 106.5800);

        assertFalse(guide.isGuide());
        // Event 2 appears once before and once after the plan result; each target then gets an
        // approach prompt and an arrival prompt, followed by event 5.
        assertEquals("[2 null, plan 0, 2 null, 12 前方450米到达小什字, 12 已到达小什字, 5 0, 12 前方390米到达朝天门, 12 已到达朝天门, 5 200]",
                events.toString());
        // the speech stand-in says each character as 640 bytes of silence
        int chars = "前方450米到达小什字已到达小什字前方390米到达朝天门已到达朝天门".length();
        // Speech is written asynchronously, so this loop idles the looper every 20 ms until the
        // expected byte count arrives or 10 s of real time pass. If the count falls short, the
        // assertion fails.
        for (long end = System.currentTimeMillis() + 10000; spoken.get() < 640 * chars && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(640 * chars, spoken.get());
    }

    @Test
    public void laneViewWithoutLaneDataMeasuresToZeroWidth() {
        LaneView lanes = new LaneView(RuntimeEnvironment.getApplication());
        // A measure spec of 0 is UNSPECIFIED mode with size 0, which lets the view pick its own
        // size: zero width, fixed height.
        lanes.measure(0, 0);
        assertEquals(0, lanes.getMeasuredWidth());
        assertEquals(60, lanes.getMeasuredHeight());
    }

    private static PlanPoint point(String name, double lat, double lon) {
        PlanPoint p = new PlanPoint();
        p.name = name;
        p.pos = new GeoPoint(lat, lon);
        return p;
    }

    private static void drive(MineNaviGuide guide, double lat, double lon) {
        // Each reading carries the current wall-clock time. The looper is idled so the guide
        // handles it before the next one is sent.
        guide.putGps(new GidLocation(lat, lon, 10, System.currentTimeMillis(), 0, 200));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
