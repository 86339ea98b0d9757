package com.neusoft.si.lvlogin.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.StubServer;
import stubs.server.StubServerRule;

/** Shared setup of the login library's tests: storage as the app registers it, the stand-in server, screen helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class LoginTestBase {
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    /** Seeded account (stand-in server) and its password. */
    protected static final String ACCOUNT = "13800000001";
    protected static final String PASSWORD = "Sjcj1234";

    protected Application app;
    protected LoginSingleton singleton;

    @Before
    public void setUpStorage() {
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        StorageFactory.init(app, StorageRunConfig.newBuilder().put("LOGIN", LoginSingleton.class).withIsAutoLogin(true).build());
        LoginConfigProxy.getInstance().setRunConfig(config(false));
        singleton = StorageFactory.getFactory("LOGIN").getSingleton(app, LoginSingleton.class);
    }

    protected static LoginRunConfig config(boolean faceLogin) {
        return LoginRunConfig.newBuilder().withStorageName("LOGIN").withRegion("513336").withScope("fp513336")
                .withUserLogin(true).withUserRegister(true).withFaceLogin(faceLogin).withUserLoginGrantType("password")
                .withFaceExistGrantType("face").withFaceLoginGrantType("face").withFaceRegisterGrantType("face").build();
    }

    /** Stores a session of the seeded account as password login leaves it. */
    protected void signIn() {
        NAuthToken token = new NAuthToken();
        token.setToken(StubServer.tokenFor(ACCOUNT));
        singleton.setToken(token);
        singleton.setpTokenStr(token.getToken());
    }

    /** Runs the main looper until the condition holds (server answers arrive on it). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    /** Creates the activity that the code under test started last, after checking its class. */
    protected <T extends Activity> T started(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T startedFrom(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Asks for an SMS code with the screen's button, waits for the answer (progress dialog gone) and types the code. */
    protected static void verify(Activity a, String phone, int button, int field) throws Exception {
        click(a, button);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(a, field, sms(phone));
    }

    /** The last code the server sent by SMS to the phone. */
    protected static String sms(String phone) throws Exception {
        await(() -> find("sms", "phone", phone) != null);
        List<Map<String, Object>> rows = StubServer.rows("sms");
        String code = null;
        for (Map<String, Object> row : rows) if (phone.equals(row.get("phone"))) code = (String) row.get("code");
        return code;
    }

    protected static Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : StubServer.rows(table)) if (value.equals(row.get(key))) return row;
        return null;
    }
}
