package com.vallavia.maplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lantario.minenavi.MNaviNit;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;
import com.neusoft.si.j2jlib.webview.BaseSiWebViewActivity;
import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.minenavi.MineNaviMain;
import com.talrirex.minenavi.search.common.FileSource;
import com.vallavia.maplib.activity.CellMapDownload;
import com.vallavia.maplib.activity.CellNaviDownload;
import com.vallavia.maplib.activity.CollectionActivity;
import com.vallavia.maplib.activity.LocationActivity;
import com.vallavia.maplib.activity.NaviActivity;
import com.vallavia.maplib.activity.NearbyActivity;
import com.vallavia.maplib.activity.NotifyUtil;
import com.vallavia.maplib.activity.Realtimetrack;
import com.vallavia.maplib.engine.NetworkStateReceiver;
import com.vallavia.maplib.engine.loaction.MyLocationProvider;
import com.vallavia.maplib.engine.model.Points;
import com.vallavia.maplib.service.LocationService;
import com.vallavia.maplib.service.Scheduler;
import com.vallavia.maplib.utils.GpsUtil;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;
import stubs.server.StubServerRule;

import static com.vallavia.standin.ShadowTencentLocationManager.deliver;
import static com.vallavia.standin.ShadowTencentLocationManager.fix;

/** The map library's jobs that the app reaches, each through the screen or service the app starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapLibJobsTest {
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    private Application app;

    @Before
    public void setUp() {
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // as CustomWebviewAct.onSystemStart does
        Robolectric.buildService(Scheduler.class, new Intent(app, Scheduler.class).putExtra("command", "onStart")).create().startCommand(0, 1);
    }

    @Test
    public void fixesReachEngineAndPickedLocationIsReturnedAsStrings() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200000, 100000, 100000);
        MineNaviMain.getInstance().init(FileSource.getCachePath(app) + "/", app);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();

        assertTrue(deliver(fix(29.56, 106.55, 250)));
        LatLng gcj = GpsUtil.gps84_To_Gcj02(29.56, 106.55);
        assertEquals(gcj.getLatitude(), MyLocationProvider.getInstance().locationPoint.getLatitude(), 1e-9);
        assertEquals(106.55, MNaviNit.getInstance().getMatchRes().pos.longitude, 1e-3);
        assertEquals(gcj.getLongitude() + ", " + gcj.getLatitude(), text(activity, R.id.location_lonlat));

        activity.findViewById(R.id.location_sure).performClick();
        waitFor(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(String.valueOf(gcj.getLongitude()), result.getStringExtra("lon"));
        assertEquals(String.valueOf(gcj.getLatitude()), result.getStringExtra("lat"));
        assertEquals("250.0", result.getStringExtra("altitude"));
        assertNotNull(result.getStringExtra("address"));
    }

    @Test
    public void nearbyScreenListsHouseholdsOfTheAreaNearestFirst() {
        NearbyActivity activity = Robolectric.buildActivity(NearbyActivity.class,
                new Intent(app, NearbyActivity.class).putExtra("aar008", "501010100100")).setup().get();
        deliver(fix(30.807, 108.405, 250));
        ViewGroup list = activity.findViewById(R.id.recycle_view);
        waitFor(() -> list.getChildCount() == 3);
        String[] names = {"刘小梅", "王大山", "陈国强"};
        for (int i = 0; i < 3; i++) assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        assertEquals("低保贫困户", ((TextView) list.getChildAt(0).findViewById(R.id.poortype)).getText().toString());
    }

    @Test
    public void signInLocationOfPageIsNamedAfterNearestVillageCentre() {
        StorageFactory.init(app, StorageRunConfig.newBuilder().put("LOGIN", LoginSingleton.class).build());
        String url = "http://app-server.example:32301/ywgz/cpad/html/index.html";
        CustomWebviewAct page = Robolectric.buildActivity(CustomWebviewAct.class, new Intent(app, CustomWebviewAct.class)
                .putExtra(BaseSiWebViewActivity.INTENT_PARAM_URL, url).putExtra(BaseSiWebViewActivity.INTENT_PARAM_TITLE, "签到")).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        deliver(fix(30.795, 108.39, 250));
        ((BridgeWebView.Channel) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE))
                .send("{\"handlerName\":\"Native.getSignInLoc\",\"callbackId\":\"js_1\",\"data\":\"\"}");
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:J2J.onGetGISSignInLoc"));
        LatLng gcj = GpsUtil.gps84_To_Gcj02(30.795, 108.39);
        assertEquals("javascript:J2J.onGetGISSignInLoc('{\\\"lon\\\": " + gcj.getLongitude() + ",\\\"lat\\\":" + gcj.getLatitude()
                + ",\\\"altitude\\\":0,\\\"code\\\":\\\"501010100200\\\",\\\"name\\\":\\\"白岩社区\\\"}')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void recordedTrackIsReturnedReportedAndUploaded() {
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LocationService.class),
                new ComponentName(app, LocationService.class), service.onBind(null));
        final List<?>[] ended = new List<?>[1];
        NotifyUtil.getInstance().registerCallBack(new IBusiEventCallBack() {
            @Override
            public void onShowPorvertyDetail(String projectId) {
            }

            @Override
            public void onRouteEnd(ArrayList list) {
                ended[0] = list;
            }
        });
        deliver(fix(29.56, 106.55, 250));
        Realtimetrack activity = Robolectric.buildActivity(Realtimetrack.class).setup().get();
        idle();
        deliver(fix(29.57, 106.56, 260));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        activity.findViewById(R.id.track_end).performClick();
        JSONObject trip = JSON.parseObject(shadowOf(activity).getResultIntent().getStringExtra("result"));
        assertEquals(2, trip.getJSONArray("latLngs").size());
        assertEquals(29.57, trip.getJSONArray("latLngs").getJSONObject(1).getDoubleValue("latitude"), 1e-9);
        assertEquals(2, ended[0].size());
        Map<String, Object> uploaded = waitForTrip(trip.getString("routeID"));
        assertEquals(2, ((List<?>) uploaded.get("latLngs")).size());
    }

    @Test
    public void collectedPointsAreKeptWhenUploadFailsAndSentLater() {
        deliver(fix(29.56, 106.55, 250));
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class,
                new Intent(app, CollectionActivity.class).putExtra("userName", "张三").putExtra("userID", "13800000001")).setup().get();
        assertEquals("张三", text(activity, R.id.collection_user));
        activity.findViewById(R.id.collection_button).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        idle();

        String address = System.getProperty("sjcj.gps.host");
        System.setProperty("sjcj.gps.host", "127.0.0.1:9");
        try {
            activity.findViewById(R.id.collection_button).performClick();
            waitFor(() -> false, 500);
        } finally {
            System.setProperty("sjcj.gps.host", address);
        }
        assertEquals(1, new Select().from(Points.class).where("userID = ?", "13800000001").execute().size());
        assertEquals(0, StubServer.rows("gpsTrip").size());

        activity.findViewById(R.id.collection_button).performClick();
        Robolectric.buildService(LocationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        activity.findViewById(R.id.collection_button).performClick();
        waitFor(() -> StubServer.rows("gpsTrip").size() >= 1);
        assertEquals("13800000001", StubServer.rows("gpsTrip").get(0).get("userID"));
        waitFor(() -> new Select().from(Points.class).execute().isEmpty());
    }

    @Test
    public void networkChangeReachesCurrentScreen() {
        // registered as MyApp.init does (MyApp itself ends the JVM in onTerminate)
        app.registerReceiver(new NetworkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        NaviActivity activity = Robolectric.buildActivity(NaviActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(-1, activity.netMobile);
        assertFalse(activity.isNetConnect());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(1, activity.netMobile);
    }

    @Test
    public void offlineMapScreenListsTheCatalogueAndDownloadsACityAfterTheBaseData() {
        CellMapDownload activity = Robolectric.buildActivity(CellMapDownload.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.radio_two)).setChecked(true);
        View list = activity.findViewById(R.id.list);
        waitFor(() -> row(list, "基础数据") != null && row(list, "重庆市") != null && row(list, "成都市") != null);
        for (String name : new String[] {"基础数据", "重庆市"}) {
            row(list, name).findViewById(R.id.down_layout).performClick();
            waitFor(() -> "已下载".contentEquals(((TextView) row(list, name).findViewById(R.id.state)).getText()));
        }
        assertTrue(new File(app.getExternalFilesDir(null), "mapdata/chongqing.db").length() > 0);
    }

    @Test
    public void offlineNaviScreenOpensOnEngineWithEmptyManageList() {
        CellNaviDownload activity = Robolectric.buildActivity(CellNaviDownload.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDownManageDataLayout).getVisibility());
        ((RadioButton) activity.findViewById(R.id.radio_two)).setChecked(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.city_layout).getVisibility());
    }

    /** The shown list row (from its name up to the view holding its download area) named text, or null. */
    private static View row(View view, String text) {
        if (view.getId() == R.id.name && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            View row = view;
            while (row.findViewById(R.id.down_layout) == null) row = (View) row.getParent();
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Map<String, Object> waitForTrip(String routeID) {
        final Map<String, Object>[] found = new Map[1];
        waitFor(() -> {
            for (Map<String, Object> row : StubServer.rows("gpsTrip")) {
                if (routeID.equals(row.get("routeID"))) found[0] = row;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) {
        waitFor(done, 5000);
        assertTrue(done.getAsBoolean());
    }

    private static void waitFor(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        idle();
    }
}
