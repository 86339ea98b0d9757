package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.inspay.util.AccountHelper;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.StubServer;
import stubs.server.StubServerRule;

/** Photo screens' setup: a session as password login leaves it of the seeded account, the stand-in server, picking a photo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class PicsTestBase {
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    protected static final String ACCOUNT = "13800000001";
    protected Application app;

    @Before
    public void signIn() {
        StubServer.start(); // again: a server another test run started may have gone with it
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        StorageFactory.init(app, StorageRunConfig.newBuilder().put("LOGIN", LoginSingleton.class).withIsAutoLogin(true).build());
        LoginSingleton singleton = StorageFactory.getFactory("LOGIN").getSingleton(app, LoginSingleton.class);
        NAuthToken token = new NAuthToken();
        token.setToken(StubServer.tokenFor(ACCOUNT));
        singleton.setToken(token);
        singleton.setPtoken(new PAuthToken());
        singleton.setpTokenStr(token.getToken());
        AccountHelper.saveUserName(app, ACCOUNT);
    }

    protected <T extends Activity> T open(Class<T> cls, String pics) {
        return Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("pics", pics)).setup().get();
    }

    /** Picks a photo from the gallery in the screen's photo popup; the screen uploads and registers it. */
    protected void pickPhoto(Activity a) throws Exception {
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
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

    protected static List<Map<String, Object>> rows(String table) {
        return StubServer.rows(table);
    }

    /** The url of the file the server stored last (the photo just uploaded). */
    protected static String uploadedUrl() {
        List<Map<String, Object>> files = StubServer.rows("file");
        return "http://service.host.example:32301/ywgz/files/" + files.get(files.size() - 1).get("id");
    }
}
