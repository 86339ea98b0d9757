package com.neusoft.si.fp.chongqing.sjcj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.app.GlobalService;
import com.neusoft.si.fp.chongqing.sjcj.app.MyApp;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import butterknife.internal.DebouncingOnClickListener;
import me.iwf.photopicker.PhotoPickerActivity;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.host.PhoneStorage;
import stubs.server.StubServer;
import stubs.server.StubServerRule;

/** The app as Robolectric starts it (MyApp), the stand-in server with its seed, and helpers to open and drive screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class ScreenTestBase {
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    /** Seeded accounts: a portal (staff) account and a broker (xfjjr); both have the password Sjcj1234. */
    protected static final String PORTAL = "13800000001", AGENT = "13800000002", PASSWORD = "Sjcj1234";

    protected MyApp app;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ServiceController<GlobalService> global;

    @Before
    public void startApp() {
        StubServer.start(); // again: a server of another test JVM that this one found running may have ended since
        StubServer.reset();
        app = (MyApp) RuntimeEnvironment.getApplication();
        PhoneStorage.mount();
        StorageFactory.getFactory("LOGIN").resetSingleton(app);
    }

    /** ButterKnife's click debouncing is one static switch: a test that ended before it was switched back must not swallow clicks here. */
    @Before
    public void enableBoundClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the flow under test
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
        if (global != null) global.destroy();
    }

    /** Starts GlobalService as MyApp does: it answers the re-login and token-refresh events. */
    protected void startGlobalService() {
        global = Robolectric.buildService(GlobalService.class).create().startCommand(0, 1);
    }

    /** Stores the session of a seeded account as the login screen leaves it: token, account info and the account's menus. */
    protected LoginSingleton signIn(String account) {
        Map<String, Object> row = row("account", "account", account);
        PAuthToken p = new PAuthToken();
        PAuthToken.AccountInfoBean info = new PAuthToken.AccountInfoBean();
        info.setId((String) row.get("id"));
        info.setAccount(account);
        info.setName((String) row.get("name"));
        info.setAccountType((String) row.get("accountType"));
        info.setAar008((String) row.get("aar008"));
        p.setAccountInfo(info);
        ArrayList<PAuthToken.MenuInfo> menus = new ArrayList<>();
        for (Map<String, Object> m : StubServer.rows("menu")) {
            if (!m.get("accountType").equals(row.get("accountType"))) continue;
            PAuthToken.MenuInfo mi = new PAuthToken.MenuInfo();
            mi.setId((String) m.get("id"));
            mi.setHeader_code((String) m.get("header_code"));
            mi.setName((String) m.get("name"));
            mi.setTitle((String) m.get("title"));
            mi.setUrl((String) m.get("url"));
            mi.setOrderNum((Integer) m.get("orderNum"));
            menus.add(mi);
        }
        p.setMenuInfo(menus);
        NAuthToken token = new NAuthToken();
        token.setToken(StubServer.tokenFor(account));
        LoginSingleton s = StorageFactory.getFactory("LOGIN").getSingleton(app, LoginSingleton.class);
        s.setPtoken(p);
        s.setpTokenStr(token.getToken());
        s.setToken(token);
        s.setLogin(true);
        StorageFactory.getFactory("LOGIN").persistSingleton(app, s);
        return s;
    }

    protected static Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> r : StubServer.rows(table)) if (String.valueOf(value).equals(String.valueOf(r.get(key)))) return r;
        return null;
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(app, cls));
        opened.add(c);
        return c.setup().get();
    }

    /** The person leaves the screen and comes back to it. */
    protected void comeBack(Activity a) {
        for (ActivityController<?> c : opened) if (c.get() == a) c.pause().stop().restart().start().resume();
    }

    /** The next screen the code started (system prompts such as the permission request are passed over). */
    protected Intent next() {
        Intent next;
        do next = shadowOf(app).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        return next;
    }

    /** Opens the next screen that the code started, after checking that it is the expected one. */
    protected <T extends Activity> T started(Class<T> cls) {
        Intent next = next();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return open(cls, next);
    }

    /** The class of the next screen started (null when none was). */
    protected String nextStarted() {
        Intent next = next();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Runs the main looper until the condition holds: the server's answers arrive on it. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    protected static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the cell at a position of a grid or list, as its click listener gets it. */
    protected static void tapItem(AdapterView<?> grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static <V extends View> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** A photo in the phone's gallery, picked in the PhotoPicker screen that a page's file chooser started from the screen; returns its bytes. */
    protected byte[] pickPhoto(Activity from) throws Exception {
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photo.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), bytes);
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = open(PhotoPickerActivity.class, pick);
        tapItem(find(picker.getWindow().getDecorView(), ListView.class), 0);
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return bytes;
    }

    /** What a screen or page reads from a uri it was handed. */
    protected byte[] readAll(Uri uri) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return Okio.buffer(Okio.source(in)).readByteArray();
        }
    }
}
