/*
 * Robolectric tests drive the launcher screen InitAct through first-run consent, the
 * runtime-permission answer and the hand-off to MainAct, and check that a session the stub server
 * has dropped sends the user back to InitAct with a logout flag. launch() starts InitAct with a
 * launcher intent, and answer() replays InitAct's last permission request with a single verdict
 * for every permission. Consent is read back from the app's SharedUtil store. Started activities,
 * services and broadcasts are read from the shadowed application.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.PrivacyActivity;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.app.GlobalService;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.liveness.util.SharedUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubs.server.StubServer;

/** The start: first-run privacy consent, the permission check, and the re-login prompt of a session the server no longer knows. */
public class StartTest extends ScreenTestBase {

    /**
     * The MAIN action plus LAUNCHER category gives InitAct the same intent a home-screen tap
     * would.
     */
    private InitAct launch() {
        return open(InitAct.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Answers the system's permission prompt for every permission asked. */
    private void answer(InitAct init, boolean allow) {
        // InitAct must already have called requestPermissions before this runs, because the answer
        // is built from that last recorded request.
        ShadowActivity.PermissionsRequest asked = shadowOf(init).getLastRequestedPermission();
        // One result per requested permission, all the same; for example, three permissions denied
        // give three PERMISSION_DENIED entries.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting in the shadow application too means later permission checks by the app also see
        // the grant, while a denial leaves them ungranted.
        if (allow) shadowOf(app).grantPermissions(asked.requestedPermissions);
        // The callback is invoked directly because Robolectric shows no system prompt; the request
        // code is echoed back so InitAct can match it to its own request.
        init.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    @Test
    public void acceptedConsentAndAllowedPermissionsOpenTheMainScreen() {
        // The GlobalService start is read before anything else, since getNextStartedService takes
        // entries from the queue in order.
        assertEquals(GlobalService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        InitAct init = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        Button ok = privacy.findViewById(R.id.buttonOk);
        assertTrue(privacy.isShowing());
        // OK starts disabled and is expected to enable only once the read checkbox is ticked on
        // the next line.
        assertFalse(ok.isEnabled());
        ((CheckBox) privacy.findViewById(R.id.checkBoxRead)).setChecked(true);
        ok.performClick();
        assertFalse(privacy.isShowing());
        // Accepting persists consent under "hasread", which is what lets a later start skip the
        // dialog.
        assertEquals("yes", new SharedUtil(app).getStringValueByKey("hasread"));

        answer(init, true);
        // Advances time so the pending move to MainAct has run before the next started activity is
        // read.
        idleFor(2);
        assertEquals(MainAct.class.getName(), nextStarted());
        assertTrue(init.isFinishing());
    }

    @Test
    public void declinedConsentClosesTheApp() {
        InitAct init = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonCancel).performClick();
        assertTrue(init.isFinishing());
        assertNull(nextStarted());
        // Compared with equals, so a missing key (null) also passes; only a stored "yes" would
        // fail.
        assertFalse("yes".equals(new SharedUtil(app).getStringValueByKey("hasread")));
    }

    @Test
    public void privacyLinkOpensTheFullPolicyUnderATitleBar() {
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewPrivacy).performClick();
        PrivacyActivity policy = started(PrivacyActivity.class);
        assertEquals("详细信息", ((TextView) policy.getActionBar().getCustomView().findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("http://data-portal.example:32301/ywgz/cpad/html/app/cq_privacy.html",
                shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void deniedPermissionsExitTheApp() {
        // Seeding consent beforehand means InitAct shows no dialog, as the next assertion checks,
        // and goes straight to the permission request.
        new SharedUtil(app).saveStringValue("hasread", "yes");
        InitAct init = launch();
        assertNull(ShadowDialog.getLatestDialog());
        answer(init, false);
        idleFor(2);
        assertTrue(init.isFinishing());
        assertNull(nextStarted());
        // The exit broadcast must be the first broadcast the application sent.
        assertEquals("com.neusoft.si.action.EXIT", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void sessionTheServerNoLongerKnowsAsksToSignInAgain() throws Exception {
        signIn(PORTAL);
        // The sign-in token kept on the device now refers to a session the server no longer holds,
        // so the next authenticated call is refused.
        StubServer.reset(); // the server forgets its sessions
        open(PublicAct.class, new Intent().putExtra("web_url", "http://app.example:32301/ywgz/cpad/html/public/fpzc/index.html")
                .putExtra("point_add", "isFromBanner"));
        // The prompt screen starts asynchronously after the page's request fails, so the test
        // polls until an activity has been queued.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        started(DialogAct.class);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(1);

        Intent next = next();
        assertEquals(InitAct.class.getName(), next.getComponent().getClassName());
        // The logout extra tells the restarted InitAct that this start follows a forced sign-out.
        assertTrue(next.getBooleanExtra("logout", false));
        // The local login singleton must be cleared as well, not only the server session.
        assertFalse(StorageFactory.getFactory("LOGIN").getSingleton(app, LoginSingleton.class).isLogin());
    }
}
