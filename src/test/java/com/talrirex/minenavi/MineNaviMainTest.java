/*
 * Two Robolectric tests of the navigation core. The first starts the engine through MineNaviMain
 * and checks that its data files land under the cache path that Depot reports. The second feeds
 * GPS readings to MNaviNit and reads the map-matched result back, both through its listener and
 * through getMatchRes. The first test calls clean before init, so each run starts from a freshly
 * started engine.
 */
package com.talrirex.minenavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.lantario.minenavi.MNaviNit;
import com.lantario.minenavi.comm.GeoLoc;
import com.lantario.minenavi.nit.GpsData;
import com.lantario.minenavi.nit.MatchRes;
import com.lantario.minenavi.nit.OnNitUpdateListener;
import com.selverix.common.Depot;
import com.talrirex.minenavi.search.common.FileSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import stubs.host.PhoneStorage;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineNaviMainTest {

    @Test
    public void initCopiesEngineDataAndStartsEngineAsWebScreenDoes() {
        Context context = RuntimeEnvironment.getApplication();
        PhoneStorage.mount();
        // The trailing slash matters: Depot must report exactly this string, and the data files
        // are expected beneath it.
        String path = FileSource.getCachePath(context) + "/";

        MineNaviMain.getInstance().clean();
        // The navigation URL is set before init, the order the test name ties to the web screen.
        MineNaviMain.getInstance().setNaviURL("127.0.0.1:32301/navi/");
        MineNaviMain.getInstance().init(path, context);

        assertTrue(MineNaviMain.getInstance().isInit());
        assertEquals(path, Depot.getInstance().getDBPath());
        // These two files existing shows that init copied the engine's bundled data into the cache
        // path.
        assertTrue(new File(path, "tnavi/sdb/cdata/man.cdt").exists());
        assertTrue(new File(path, "tnavi/sdb/adata/man/zon.sdb").exists());
    }

    @Test
    public void gpsFixIsConvertedForEngineAndMovingMatchesReported() {
        // The listener writes into this one-element array so the test can read the result; it
        // stays null until a reading is reported.
        final MatchRes[] reported = new MatchRes[1];
        MNaviNit nit = MNaviNit.getInstance();
        nit.setOnNitUpdateListener(new OnNitUpdateListener() {
            @Override
            public void nitUpdate(MatchRes matchRes) {
                reported[0] = matchRes;
            }
        });

        nit.putGpsData(new GpsData(2024, 5, 1, 8, 30, 0, new GeoLoc(106.55, 29.56), 36, 90, 200));
        // Idling the main looper runs any posted delivery before the result is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The tolerance of 2/9216000 degree absorbs rounding as the coordinate goes into the
        // engine's format and back.
        assertEquals(106.55, reported[0].pos.longitude, 2.0 / 9216000);
        assertEquals(29.56, reported[0].pos.latitude, 2.0 / 9216000);
        assertEquals(36, reported[0].speed);
        assertEquals(90, reported[0].dir);

        // a standing fix is matched but not reported to the listener
        reported[0] = null;
        // Speed 0 marks this reading as standing, but its position still moves, so getMatchRes can
        // show that it was matched anyway.
        nit.putGpsData(new GpsData(2024, 5, 1, 8, 30, 1, new GeoLoc(106.56, 29.57), 0, 90, 200));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(reported[0]);
        assertEquals(106.56, nit.getMatchRes().pos.longitude, 2.0 / 9216000);
    }
}
