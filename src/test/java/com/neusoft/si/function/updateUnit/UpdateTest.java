/*
 * Runs the app's update check end to end against StubServer. runCheck calls UpdateUtil.checkUpdate
 * with the check callback and an install callback, then runs the UpdateService it asked for and
 * waits until the service stops itself. When the server holds a newer release, the service has
 * started UpdateActivity by then, and prompt opens that activity and returns its dialog. The tests
 * cover a download that reaches the install callback, the same-version toast, a failed download
 * that keeps the dialog, and the refusal of a forced update broadcasting an exit.
 */
package com.neusoft.si.function.updateUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.net.adapter.impl.BaseRest2AdapterImpl;
import com.neusoft.si.base.net.callback.impl.BaseCallback2Impl;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.update.DemoUpdateInterface;
import com.neusoft.si.fp.chongqing.sjcj.update.UpdateRequestWrapperEntity;
import com.neusoft.si.function.update.data.FupinUpdateInfo;
import com.neusoft.si.function.update.data.FupinUpdateResBean;
import com.neusoft.si.function.updateUnit.activity.UpdateActivity;
import com.neusoft.si.function.updateUnit.callback.UpdateCallback;
import com.neusoft.si.function.updateUnit.service.UpdateService;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.StubServer;
import stubs.server.StubServerRule;

/** The update check: UpdateUtil starts UpdateService, which asks the server and opens UpdateActivity for a newer version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateTest {
    /**
     * Runs StubServer for the whole class; setUp clears its tables before each test.
     */
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    /**
     * A bare host and port with no scheme, handed to UpdateUtil as the server address.
     */
    private static final String HOST = "update.example:32301";
    private Application app;
    private File installed;

    /** Asks the server as the app's screens do (POST /ywgz/api/verControl/searchVer). */
    private final UpdateCallback check = (context, url, isShow, result) -> {
        // Builds the DemoUpdateInterface client on the url UpdateUtil passes to the callback.
        DemoUpdateInterface api = new BaseRest2AdapterImpl<>(context, url, DemoUpdateInterface.class).create();
        FupinUpdateResBean bean = new FupinUpdateResBean();
        bean.setOs("a");
        bean.setPkgid(context.getPackageName());
        // The server compares this version code with the release's vcode to decide whether an
        // update exists.
        bean.setVcode(AppSystem.getVersionCode(context));
        UpdateRequestWrapperEntity entity = new UpdateRequestWrapperEntity();
        entity.setParams(bean);
        // Both outcomes are forwarded to result, so UpdateService hears back whether or not the
        // request succeeds.
        api.checkUpdate(entity).enqueue(new BaseCallback2Impl<FupinUpdateInfo>(context, FupinUpdateInfo.class) {
            @Override
            public void onSuccess(int code, FupinUpdateInfo info) {
                result.onUpdateSuccessResultCallback(info);
            }

            @Override
            public void onFailure(NetErrorKind kind, String msg) {
                result.onUpdateFailureResultCallback();
            }
        });
    };

    @Before
    public void setUp() {
        // Clearing the tables stops a release seeded by one test from reaching the next. installed
        // is reset so a file from an earlier test cannot satisfy a later check.
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        installed = null;
    }

    /**
     * Idles the main looper, then tests the condition, so that answers posted from network threads
     * are handled first. Between tries it sleeps 20 ms, and it fails once 10 s have passed.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    /** Runs the check and returns the started UpdateActivity's intent, or null when none was started. */
    private Intent runCheck() throws Exception {
        // The install callback only records the file, so the tests can check what was downloaded.
        UpdateUtil.getInstance().checkUpdate(app, true, HOST, check, (context, file) -> installed = file);
        // UpdateUtil only requests the service; Robolectric does not run it. The service is built
        // here from the recorded intent and started with flags 0 and startId 1.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        // The service stops itself once the check has been handled.
        await(() -> shadowOf(service).isStoppedBySelf());
        // Null when no activity was started, as in the same-version case.
        return shadowOf(app).getNextStartedActivity();
    }

    private void release(String appurl, String isforce) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("pkgid", app.getPackageName());
        // One above the installed version code, so the check treats this release as newer. With no
        // row, as in sameVersionReportsLatest, it reports the latest version.
        row.put("vcode", AppSystem.getVersionCode(app) + 1);
        row.put("vname", "1.1");
        // The comment is HTML. The dialog message drops the tags and keeps only the text.
        row.put("updatecomment", "<b>修复问题</b>");
        row.put("appurl", appurl);
        // With "1" the negative button exits the app instead of cancelling.
        row.put("isforce", isforce);
        row.put("os", "a");
        StubServer.add("release", row);
    }

    private AlertDialog prompt(Intent intent) {
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, which shows the dialog that
        // getLatestDialog returns.
        Robolectric.buildActivity(UpdateActivity.class, intent).setup();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void newerVersionPromptsAndDownloadsThePackage() throws Exception {
        byte[] apk = "new package".getBytes("UTF-8");
        // putFile stores the bytes and returns the URL the release points at.
        release(StubServer.putFile("update.apk", apk), "0");
        AlertDialog dialog = prompt(runCheck());
        assertEquals("应用更新1.1", shadowOf(dialog).getTitle().toString());
        assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
        assertEquals("取消更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> installed != null);
        // The package is saved under the app's update path with the file name from the URL.
        assertEquals(new File(AppSystem.getAppUpdatePath(app) + "update.apk"), installed);
        assertArrayEquals(apk, Files.readAllBytes(installed.toPath()));
    }

    @Test
    public void sameVersionReportsLatest() throws Exception {
        assertNull(runCheck());
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadOffersThePromptAgain() throws Exception {
        // This path has no stored file, so the download fails.
        release("/ywgz/files/missing.apk", "0");
        AlertDialog dialog = prompt(runCheck());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "更新失败，请检查您的网络连接".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog stays open so the user can start the download again.
        assertTrue(dialog.isShowing());
        assertNull(installed);
    }

    @Test
    public void refusingAForcedUpdateExitsTheApp() throws Exception {
        release("/ywgz/files/missing.apk", "1");
        AlertDialog dialog = prompt(runCheck());
        assertEquals("退出应用", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast is only sent once the main looper has been idled after the click.
        assertEquals("com.neusoft.si.action.EXIT", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
