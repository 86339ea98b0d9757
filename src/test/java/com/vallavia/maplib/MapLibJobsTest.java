/*
 * Drives the map library's app-facing jobs end to end: picking a location, listing nearby
 * households, the web page's sign-in location, track recording, point collection and upload,
 * offline map and navigation downloads, network change notices, and the delete prompt. A stub HTTP
 * server runs for the whole class. Before each test, setUp resets it, clears the DownloadDB
 * singleton, mounts storage, grants location permission and starts the Scheduler service. GPS
 * readings are pushed with deliver(fix(...)). Most checks go through waitFor, because the work
 * runs on background threads and the main looper; it alternately advances the looper and sleeps
 * until a condition holds or a deadline passes.
 */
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
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lantario.download.controller.dataDB.DownloadDB;
import com.lantario.minenavi.MNaviNit;
import com.lantario.minenavi.MNaviOffline;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;
import com.neusoft.si.j2jlib.webview.BaseSiWebViewActivity;
import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.selverix.dbdownload.CityUnit;
import com.selverix.dbdownload.DownloadService;
import com.selverix.dbdownload.MapDataFileManager;
import com.selverix.jni.NaviDownload;
import com.selverix.standin.ShadowNaviDownload;
import com.sun.net.httpserver.HttpServer;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.minenavi.MineNaviMain;
import com.talrirex.minenavi.offline.MineNaviOffline;
import com.talrirex.minenavi.search.common.FileSource;
import com.vallavia.maplib.activity.CellMapDownload;
import com.vallavia.maplib.activity.CellNaviDownload;
import com.vallavia.maplib.activity.CollectionActivity;
import com.vallavia.maplib.activity.LocationActivity;
import com.vallavia.maplib.activity.NaviActivity;
import com.vallavia.maplib.activity.NearbyActivity;
import com.vallavia.maplib.activity.NotifyUtil;
import com.vallavia.maplib.activity.Realtimetrack;
import com.vallavia.maplib.dialog.HintDialog;
import com.vallavia.maplib.engine.NetworkStateReceiver;
import com.vallavia.maplib.engine.loaction.MyLocationProvider;
import com.vallavia.maplib.engine.model.CollectionPointsInfo;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.host.PhoneStorage;
import stubs.server.StubServer;
import stubs.server.StubServerRule;

import static com.vallavia.standin.ShadowTencentLocationManager.deliver;
import static com.vallavia.standin.ShadowTencentLocationManager.fix;

/** The map library's jobs that the app reaches, each through the screen or service the app starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapLibJobsTest {
    /**
     * setUp calls StubServer.reset before each test so one test's server data does not carry into
     * the next.
     */
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        Field installed = DownloadDB.class.getDeclaredField("instance"); // a new install: no download list of an earlier test's app
        installed.setAccessible(true);
        installed.set(null, null);
        app = RuntimeEnvironment.getApplication();
        PhoneStorage.mount();
        // Both location permissions are granted up front, so screens can ask for location without
        // a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // as CustomWebviewAct.onSystemStart does
        Robolectric.buildService(Scheduler.class, new Intent(app, Scheduler.class).putExtra("command", "onStart")).create().startCommand(0, 1);
    }

    @Test
    public void fixesReachEngineAndPickedLocationIsReturnedAsStrings() {
        // The engine is started first so that readings reach MNaviNit as well as the location
        // provider.
        MineNaviMain.getInstance().init(FileSource.getCachePath(app) + "/", app);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();

        // The reading is given in WGS-84 with altitude 250, and the provider is expected to hold
        // its GCJ-02 conversion.
        assertTrue(deliver(fix(29.56, 106.55, 250)));
        LatLng gcj = GpsUtil.gps84_To_Gcj02(29.56, 106.55);
        assertEquals(gcj.getLatitude(), MyLocationProvider.getInstance().locationPoint.getLatitude(), 1e-9);
        // The engine's matched longitude is only checked to within 1e-3 degree.
        assertEquals(106.55, MNaviNit.getInstance().getMatchRes().pos.longitude, 1e-3);
        // The label shows longitude first, then latitude.
        assertEquals(gcj.getLongitude() + ", " + gcj.getLatitude(), text(activity, R.id.location_lonlat));

        activity.findViewById(R.id.location_sure).performClick();
        // Confirming finishes the activity, so the test waits for that instead of reading the
        // result at once.
        waitFor(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Coordinates come back as strings, longitude under lon and latitude under lat, and the
        // altitude is the float text "250.0".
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
        // The rows appear only after the reading arrives and the data loads, so the test waits for
        // all three.
        waitFor(() -> list.getChildCount() == 3);
        String[] names = {"刘小梅", "王大山", "陈国强"};
        // The row order is nearest first from the delivered reading.
        for (int i = 0; i < 3; i++) assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        assertEquals("低保贫困户", ((TextView) list.getChildAt(0).findViewById(R.id.poortype)).getText().toString());
    }

    @Test
    public void signInLocationOfPageIsNamedAfterNearestVillageCentre() {
        String url = "http://app-server.example:32301/ywgz/cpad/html/index.html";
        CustomWebviewAct page = webScreen("签到");
        android.webkit.WebView web = page.findViewById(R.id.webview);
        // onPageFinished is called by hand because Robolectric's WebView loads no page itself.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        deliver(fix(30.795, 108.39, 250));
        ((BridgeWebView.Channel) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE))
                .send("{\"handlerName\":\"Native.getSignInLoc\",\"callbackId\":\"js_1\",\"data\":\"\"}");
        // The bridge answers by loading a javascript: URL, so the test waits for that URL. It
        // carries GCJ-02 coordinates, altitude 0, and the nearest village centre's code and name.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:J2J.onGetGISSignInLoc"));
        LatLng gcj = GpsUtil.gps84_To_Gcj02(30.795, 108.39);
        assertEquals("javascript:J2J.onGetGISSignInLoc('{\\\"lon\\\": " + gcj.getLongitude() + ",\\\"lat\\\":" + gcj.getLatitude()
                + ",\\\"altitude\\\":0,\\\"code\\\":\\\"501010100200\\\",\\\"name\\\":\\\"白岩社区\\\"}')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void recordedTrackIsReturnedReportedAndUploaded() {
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        // Binding to LocationService hands back this service's binder, so the track screen works
        // with the instance created here.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LocationService.class),
                new ComponentName(app, LocationService.class), service.onBind(null));
        // Receives the list passed to onRouteEnd and stays null if the route never ends.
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
        // One reading arrives before the screen opens and one after; both must end up in the
        // recorded track.
        deliver(fix(29.56, 106.55, 250));
        Realtimetrack activity = Robolectric.buildActivity(Realtimetrack.class).setup().get();
        idle();
        deliver(fix(29.57, 106.56, 260));
        // Thirty seconds of looper time lets the periodic recording run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        activity.findViewById(R.id.track_end).performClick();
        // Ending the track returns the trip as JSON text under "result", and its routeID is used
        // to find the upload.
        JSONObject trip = JSON.parseObject(shadowOf(activity).getResultIntent().getStringExtra("result"));
        assertEquals(2, trip.getJSONArray("latLngs").size());
        assertEquals(29.57, trip.getJSONArray("latLngs").getJSONObject(1).getDoubleValue("latitude"), 1e-9);
        assertEquals(2, ended[0].size());
        // The uploaded row is matched by routeID, since gpsTrip can hold other rows.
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
        // Robolectric only records the service start, so the test builds and starts
        // LocationService itself with the recorded intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        idle();

        String address = System.getProperty("sjcj.gps.host");
        System.setProperty("sjcj.gps.host", "127.0.0.1:9");
        try {
            activity.findViewById(R.id.collection_button).performClick();
            // A condition that never holds just runs the looper for 500 ms, so the failed upload
            // has time to settle.
            waitFor(() -> false, 500);
        } finally {
            System.setProperty("sjcj.gps.host", address);
        }
        // After the failure the point stays in the local table and nothing reaches the server.
        assertEquals(1, new Select().from(Points.class).where("userID = ?", "13800000001").execute().size());
        assertEquals(0, StubServer.rows("gpsTrip").size());

        activity.findViewById(R.id.collection_button).performClick();
        Robolectric.buildService(LocationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        activity.findViewById(R.id.collection_button).performClick();
        // The second session's end also sends the kept points, after which the local table is
        // empty.
        waitFor(() -> StubServer.rows("gpsTrip").size() >= 1);
        assertEquals("13800000001", StubServer.rows("gpsTrip").get(0).get("userID"));
        waitFor(() -> new Select().from(Points.class).execute().isEmpty());
    }

    @Test
    public void tripsTheGpsHostRefusedAreSentOnceWithTheNextUpload() throws Exception {
        AtomicInteger refusals = new AtomicInteger();
        // Port 0 takes any free port; the handler answers code 1 to every request, and counts each
        // request.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", ex -> { // a GPS host that refuses what it is sent
            byte[] refused = "{\"code\":1}".getBytes();
            ex.sendResponseHeaders(200, refused.length);
            ex.getResponseBody().write(refused);
            ex.close();
            refusals.incrementAndGet();
        });
        refusing.start();
        deliver(fix(29.56, 106.55, 250));
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class,
                new Intent(app, CollectionActivity.class).putExtra("userID", "13800000001")).setup().get();
        String address = System.getProperty("sjcj.gps.host");
        System.setProperty("sjcj.gps.host", "127.0.0.1:" + refusing.getAddress().getPort());
        try {
            collect(activity);
            // The test waits until exactly one request has been refused, then idles so the app
            // records the outcome.
            waitFor(() -> refusals.get() == 1);
            idle();
        } finally {
            System.setProperty("sjcj.gps.host", address);
            refusing.stop(0);
        }
        collect(activity);
        waitFor(() -> new Select().from(Points.class).execute().isEmpty());
        // Exactly two rows shows the refused trip was sent once, together with the new one.
        assertEquals(2, StubServer.rows("gpsTrip").size());
    }

    @Test
    public void routeStartedWhileTheLastOneUploadsIsKept() throws Exception {
        CountDownLatch next = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", ex -> { // a GPS host that stores the trip once the next route has started
            try {
                // The handler blocks until the test has started the next route, so the first
                // upload stays in flight.
                next.await();
            } catch (InterruptedException e) {
                return;
            }
            byte[] stored = "{\"code\":0}".getBytes();
            ex.sendResponseHeaders(200, stored.length);
            ex.getResponseBody().write(stored);
            ex.close();
        });
        slow.start();
        deliver(fix(29.56, 106.55, 250));
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class,
                new Intent(app, CollectionActivity.class).putExtra("userID", "13800000001")).setup().get();
        String address = System.getProperty("sjcj.gps.host");
        System.setProperty("sjcj.gps.host", "127.0.0.1:" + slow.getAddress().getPort());
        try {
            collect(activity);
            // The second route starts while the first upload is still blocked.
            activity.findViewById(R.id.collection_button).performClick();
            Robolectric.buildService(LocationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            idle();
            // Releasing the latch lets the first upload finish.
            next.countDown();
            // One CollectionPointsInfo row and one Points row remain, so the running route's data
            // outlives the first upload's cleanup.
            waitFor(() -> new Select().from(CollectionPointsInfo.class).execute().size() == 1);
            assertEquals(1, new Select().from(Points.class).execute().size());
        } finally {
            System.setProperty("sjcj.gps.host", address);
            slow.stop(0);
            activity.findViewById(R.id.collection_button).performClick(); // the second route ends and is sent
            waitFor(() -> new Select().from(Points.class).execute().isEmpty(), 5000);
        }
    }

    @Test
    public void locationServiceRestartedWithoutItsIntentKeepsRunning() {
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        // A null intent is what the system passes when it restarts a sticky service; the service
        // must still answer START_STICKY.
        assertEquals(android.app.Service.START_STICKY, service.onStartCommand(null, 0, 1));
    }

    /** One session of the collection screen: start, a point is taken, end and upload. */
    private void collect(CollectionActivity activity) {
        activity.findViewById(R.id.collection_button).performClick();
        Robolectric.buildService(LocationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idle();
        activity.findViewById(R.id.collection_button).performClick();
    }

    @Test
    public void searchListShowsADownloadThatFinished() {
        CellMapDownload activity = Robolectric.buildActivity(CellMapDownload.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.radio_two)).setChecked(true);
        waitFor(() -> shows(activity.getWindow().getDecorView(), "基础数据"));
        ((EditText) activity.findViewById(R.id.selectEditText)).setText("基础");
        RecyclerView results = activity.findViewById(R.id.select_list);
        // Idling lets the filtered list lay out its rows before the first one is clicked.
        idle();
        results.getChildAt(0).findViewById(R.id.down_layout).performClick();
        // The row's state text turns to 已下载 once the download has finished.
        waitFor(() -> "已下载".contentEquals(((TextView) results.getChildAt(0).findViewById(R.id.state)).getText()));
    }

    @Test
    public void networkChangeReachesCurrentScreen() {
        // registered as MyApp.init does (MyApp itself ends the JVM in onTerminate)
        app.registerReceiver(new NetworkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        NaviActivity activity = Robolectric.buildActivity(NaviActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // With no active network, the screen gets netMobile -1 and reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(-1, activity.netMobile);
        assertFalse(activity.isNetConnect());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // A connected Wi-Fi network sets netMobile to 1.
        assertEquals(1, activity.netMobile);
    }

    @Test
    public void offlineMapScreenListsTheCatalogueAndDownloadsACityAfterTheBaseData() {
        CellMapDownload activity = Robolectric.buildActivity(CellMapDownload.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.radio_two)).setChecked(true);
        View list = activity.findViewById(R.id.list);
        waitFor(() -> shows(list, "基础数据") && shows(list, "重庆市") && shows(list, "成都市"));
        // Base data goes first, then the city; each click waits for its row to read 已下载 before the
        // next.
        for (String name : new String[] {"基础数据", "重庆市"}) {
            downButton(list, name).performClick();
            waitFor(() -> "已下载".contentEquals(((TextView) downButton(list, name).findViewById(R.id.state)).getText()));
        }
        // The city's map database must exist on external storage and not be empty.
        assertTrue(new File(app.getExternalFilesDir(null), "mapdata/chongqing.db").length() > 0);
    }

    @Test
    public void offlineNaviScreenDownloadsBaseDataBeforeCityAndThenShowsBothWithSwitches() {
        MineNaviMain.getInstance().clean(); // the engine starts once, here as the web screen starts it
        webScreen("离线数据");
        CellNaviDownload activity = Robolectric.buildActivity(CellNaviDownload.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // With nothing downloaded yet, the empty-state layout is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDownManageDataLayout).getVisibility());
        ((RadioButton) activity.findViewById(R.id.radio_two)).setChecked(true);
        waitFor(() -> shows(screen, "重庆市") && shows(screen, "四川省") && shows(screen, "北京市"));

        downButton(screen, "重庆市").performClick();
        // Asking for a city before the base data is done shows this toast, and the click starts
        // the base data instead.
        assertEquals("基础数据未下载完成之前，请勿下载其他数据", ShadowToast.getTextOfLatestToast());
        // Id 1 is the base data, the same unit the later test reads as base.
        waitFor(() -> MineNaviOffline.getInstance().isOfflineFinishCity(1) && shows(screen, "已下载"));
        downButton(screen, "重庆市").performClick();
        // A second click, now allowed, downloads the city itself.
        waitFor(() -> MineNaviOffline.getInstance().isOfflineFinishCity("重庆市"));
        assertTrue(new File(MapDataFileManager.getFolder("poi"), "5000.poi").exists());

        // A fresh screen reads the saved state: finished items and both switches are shown, and
        // nothing is in progress.
        CellNaviDownload again = Robolectric.buildActivity(CellNaviDownload.class).setup().get();
        idle();
        for (String text : new String[] {"下载完成", "基础数据", "重庆市", "离线算路优先", "WiFi自动更新"}) {
            assertTrue(text, shows(again.getWindow().getDecorView(), text));
        }
        assertFalse(shows(again.getWindow().getDecorView(), "正在下载"));
    }

    @Test
    public void offlineNaviDataTheServerDoesNotSendIsNotShownAsDownloaded() {
        ShadowNaviDownload.reset(); // a new install: no data an earlier test downloaded
        MineNaviMain.getInstance().clean();
        webScreen("离线数据");
        CellNaviDownload activity = Robolectric.buildActivity(CellNaviDownload.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        ((RadioButton) activity.findViewById(R.id.radio_two)).setChecked(true);
        waitFor(() -> shows(screen, "重庆市"));
        boolean[] listed = {false};
        MNaviOffline.getInstance().makeOfflineCityList(cities -> listed[0] = true); // queued after the screen's, which sets the version
        waitFor(() -> listed[0]);
        DownloadService.getInstance().setDataVer("S0.0.1", null); // a data version the server does not serve: every file is 404
        try {
            downButton(screen, "重庆市").performClick(); // starts the base data first
            waitFor(() -> {
                CityUnit base = NaviDownload.getCityUnit(1, 1);
                // The wait ends once the base unit is gone or its status is past the in-progress
                // value, whichever way the download ended.
                return base == null || base.mStatus > CityUnit.DOWNLOAD_LOAD_STAUS_DOING;
            });
            // A failed base download must not count as finished.
            assertFalse(MineNaviOffline.getInstance().isOfflineFinishCity(1));
        } finally {
            DownloadService.getInstance().setDataVer("S1.1.7", null);
            ShadowNaviDownload.reset();
        }
    }

    @Test
    public void aPausedCitysMapDataResumesWithItsOwnFile() {
        ShadowNaviDownload.reset();
        webScreen("离线数据"); // the engine, and with it the data folder, starts as the web screen starts it
        // Two units of one city, map and nav, each with its own file name and folder.
        CityUnit map = new CityUnit(), nav = new CityUnit();
        map.mFileName = "5000_map.zip";
        map.mSubDir = "map";
        nav.mFileName = "5000_nav.zip";
        nav.mSubDir = "nav";
        NaviDownload.add(500000, 5000, CityUnit.MAP_KIND_MAP, "重庆", "CQ", map);
        NaviDownload.add(500000, 5000, CityUnit.MAP_KIND_NAV, "重庆", "CQ", nav);
        // Both are paused, so resume must restore each unit with its own file.
        NaviDownload.pause(5000, CityUnit.MAP_KIND_MAP);
        NaviDownload.pause(5000, CityUnit.MAP_KIND_NAV);
        try {
            MNaviOffline.getInstance().resume(5000);
            // After resume, the map unit must still name the map file.
            assertEquals("5000_map.zip", NaviDownload.getCityUnit(5000, CityUnit.MAP_KIND_MAP).mFileName);
        } finally {
            ShadowNaviDownload.reset();
        }
    }

    @Test
    public void deletePromptAnswersOnlyWhenItIsClosedNotWhenItsScreenGoesToTheBackground() {
        // A plain activity hosts the dialog.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        List<String> answers = new ArrayList<>();
        HintDialog dialog = new HintDialog(); // as CellMapDownload and CellNaviDownload ask before a delete
        dialog.setiHintDialogListener(new HintDialog.IHintDialogListener() {
            @Override
            public void onConfitrm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        });
        dialog.show(screen.get().getFragmentManager(), "delete offline");
        idle();
        // The host goes to the background and back; the dialog must not answer during this.
        screen.pause().stop().restart().start().resume();
        dialog.getView().findViewById(R.id.sureBtn).performClick();
        idle();
        // Only the click's confirm is recorded, and no cancel comes from the pause.
        assertEquals(Arrays.asList("confirm"), answers);
    }

    private CustomWebviewAct webScreen(String title) {
        // The storage factory is given the login store each time, before the web screen is built.
        StorageFactory.init(app, StorageRunConfig.newBuilder().put("LOGIN", LoginSingleton.class).build());
        return Robolectric.buildActivity(CustomWebviewAct.class, new Intent(app, CustomWebviewAct.class)
                .putExtra(BaseSiWebViewActivity.INTENT_PARAM_URL, "http://app-server.example:32301/ywgz/cpad/html/index.html")
                .putExtra(BaseSiWebViewActivity.INTENT_PARAM_TITLE, title)).setup().get();
    }

    /** The download button of the list row that names a city. */
    private static View downButton(View screen, String name) {
        View row = find(screen, name);
        while (row.findViewById(R.id.down_layout) == null) row = (View) row.getParent();
        return row.findViewById(R.id.down_layout);
    }

    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    private static View find(View view, String text) {
        // A matching label counts only if it is shown; a hidden match returns null, so the search
        // moves on to later siblings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown() ? view : null;
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, so the first shown match in layout order
            // wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Map<String, Object> waitForTrip(String routeID) {
        // The lambda hands the row out through this array; if several rows match, the last one
        // wins.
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
        // The assertion after the five-second wait makes a condition that never held fail the
        // test.
        waitFor(done, 5000);
        assertTrue(done.getAsBoolean());
    }

    private static void waitFor(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Each round advances the looper by 50 ms of virtual time and sleeps 20 ms of real time so
        // background threads can progress; the deadline is counted in real time.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        // A final idle runs whatever the last check left queued.
        idle();
    }
}
