/*
 * Drives the 我的 tab of MainAct and the screens it leads to, with the stub server behind them.
 * Tests that need a real login go through toLogin, which signs out to InitAct and on to
 * LoginActivity, then typeAndLogin, which fills in the captcha the server generated. Other tests
 * use signIn from the base class to store a session directly. Results are checked on both sides:
 * the stored LoginSingleton and the screens started, and the server rows for accounts, points and
 * reading logs.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.base.core.utils.HashUtil;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.ui.mine.MineAct;
import com.neusoft.si.fp.chongqing.sjcj.util.DefaultPermission;
import com.neusoft.si.function.updateUnit.service.UpdateService;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.global.LoginActivity;
import com.neusoft.si.lvlogin.lib.inspay.password.ModifyPasswordActivity;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.liveness.util.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stubs.server.StubServer;

/** The 我的 tab: account, points and rank, about, update check, becoming a broker, and signing in and out. */
public class MineTest extends ScreenTestBase {

    /**
     * Opens the main screen and switches to the 我的 tab with its tab bar item ll_four.
     */
    private MainAct mine() {
        MainAct m = open(MainAct.class, new Intent());
        m.findViewById(R.id.ll_four).performClick();
        return m;
    }

    /** From the 登录 button of a signed-out 我的 tab to the login screen, as the app goes through InitAct. */
    private InitAct toLogin(LoginActivity[] login) throws Exception {
        // Sets the hasread flag and grants every default permission, so InitAct's checkAll finds
        // nothing to ask for.
        new SharedUtil(app).saveStringValue("hasread", "yes");
        shadowOf(app).grantPermissions(DefaultPermission.getInstance().getDefaultPermission());
        MainAct m = mine();
        // Signed out, the button reads 登录; pressing it finishes MainAct and starts InitAct with
        // the logout extra set.
        assertEquals("登录", text(m, R.id.logout_tv));
        m.findViewById(R.id.btn_logout).performClick();
        assertTrue(m.isFinishing());
        Intent initIntent = next();
        assertTrue(initIntent.getBooleanExtra("logout", false));
        InitAct init = open(InitAct.class, initIntent);
        // the hidden entry page finishes loading, as the web engine would report it
        shadowOf(init.mWebView).getWebViewClient().onPageFinished(init.mWebView, "http://app-server.example:32301/ywgz/cpad/html/entry.html");
        // InitAct starts LoginActivity and finishes itself only once the entry page has finished
        // loading.
        login[0] = started(LoginActivity.class);
        assertTrue(init.isFinishing());
        // The login screen is ready once the server holds a captcha row and the captcha image is
        // shown.
        await(() -> !StubServer.rows("captcha").isEmpty() && ((ImageView) login[0].findViewById(R.id.login_image)).getDrawable() != null);
        return init;
    }

    /**
     * Fills in account, password and the first captcha row's code, then presses login; toLogin's
     * await makes sure that row exists.
     */
    private static void typeAndLogin(LoginActivity a, String account, String password) {
        ((TextView) a.findViewById(R.id.mobile)).setText(account);
        ((TextView) a.findViewById(R.id.password)).setText(password);
        ((TextView) a.findViewById(R.id.picture_passwd)).setText((String) StubServer.rows("captcha").get(0).get("code"));
        a.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void signingInFromTheMineTabWithTheSeededAccountOpensTheMainScreen() throws Exception {
        LoginActivity[] login = new LoginActivity[1];
        toLogin(login);
        typeAndLogin(login[0], PORTAL, PASSWORD);
        // Login is asynchronous: wait until the stored singleton is signed in, then expect MainAct
        // and the server's session token for the account.
        await(() -> StorageFactory.getFactory("LOGIN").getSingleton(app, LoginSingleton.class).isLogin());
        assertEquals(MainAct.class.getName(), nextStarted());
        assertEquals(row("session", "account", PORTAL).get("token"),
                StorageFactory.getFactory("LOGIN").getSingleton(app, LoginSingleton.class).getpTokenStr());
    }

    @Test
    public void minePageOfAWebPageKeepsTheSessionSoThePasswordCanBeChanged() throws Exception {
        LoginActivity[] login = new LoginActivity[1];
        toLogin(login);
        typeAndLogin(login[0], PORTAL, PASSWORD);
        // The await consumes started screens until MainAct appears, so later next() calls see only
        // what the web page starts.
        await(() -> MainAct.class.getName().equals(nextStarted()));
        CustomWebviewAct page = open(CustomWebviewAct.class, new Intent().putExtra("INTENT_PARAM_URL",
                "http://portal-host.example:32301/ywgz/cpad/html/leader/dcdb/index.html").putExtra("INTENT_PARAM_TITLE", "督查督办"));
        // The mine button in the web container's action bar opens MineAct, and its modify-password
        // row opens the change screen.
        page.getActionBar().getCustomView().findViewById(R.id.actionBar_webView_mine).performClick();
        idleFor(1);
        started(MineAct.class).findViewById(R.id.layout_modifypassword).performClick();
        ModifyPasswordActivity modify = started(ModifyPasswordActivity.class);
        ((EditText) modify.findViewById(R.id.edt_password)).setText(PASSWORD);
        ((EditText) modify.findViewById(R.id.edt_new_password)).setText("New12345");
        ((EditText) modify.findViewById(R.id.edt_new_password_again)).setText("New12345");
        modify.findViewById(R.id.btn_ok).performClick();
        await(() -> "密码修改成功".equals(toast()));
        // The server stores the md5 of the new password with the Neu_ prefix, so the test builds
        // that same hash to compare.
        assertEquals(HashUtil.md5("Neu_New12345"), row("account", "account", PORTAL).get("pass"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity[] login = new LoginActivity[1];
        toLogin(login);
        typeAndLogin(login[0], PORTAL, "Wrong1234");
        await(() -> "密码错误".equals(toast()));
        // A refused login leaves the singleton signed out and starts no screen.
        assertFalse(StorageFactory.getFactory("LOGIN").getSingleton(app, LoginSingleton.class).isLogin());
        assertEquals(null, nextStarted());
    }

    @Test
    public void signedInTabShowsTheAccountWithItsPointsAndRankAndSignsOut() throws Exception {
        // One zr06 row for the account, which the tab then shows as 1 point and rank 1.
        Map<String, Object> point = new HashMap<>();
        point.put("account", PORTAL);
        StubServer.add("zr06", point);
        signIn(PORTAL);
        MainAct m = mine();
        assertEquals("姓名：张三", text(m, R.id.fp_name));
        assertEquals("账号：" + PORTAL, text(m, R.id.fp_account));
        assertTrue(shown(m, R.id.ll_base_reg));
        await(() -> text(m, R.id.tv_point).equals("1"));
        assertEquals("1", text(m, R.id.tv_sort));

        m.findViewById(R.id.layout_about).performClick();
        AboutUsAct about = started(AboutUsAct.class);
        assertEquals("数据采集 V1.0", text(about, R.id.tv_version));

        assertEquals("退出登录", text(m, R.id.logout_tv));
        m.findViewById(R.id.btn_logout).performClick();
        // Signing out starts the next screen with logout set, clears the stored login and finishes
        // MainAct.
        assertTrue(next().getBooleanExtra("logout", false));
        assertFalse(StorageFactory.getFactory("LOGIN").getSingleton(app, LoginSingleton.class).isLogin());
        assertTrue(m.isFinishing());
    }

    @Test
    public void articleReadOnAnExpiredSessionFailsTheTokenRefreshAndOpensTheLoginScreen() throws Exception {
        startGlobalService();
        LoginActivity[] login = new LoginActivity[1];
        toLogin(login);
        typeAndLogin(login[0], PORTAL, PASSWORD);
        await(() -> MainAct.class.getName().equals(nextStarted()));
        // A session length of 0 seconds makes the token expire at once, so the reading point's
        // request fails its token refresh and GlobalService opens LoginActivity.
        System.setProperty(StubServer.SESSION_SECONDS, "0");
        try {
            open(PublicAct.class, new Intent().putExtra("web_url", "http://app.example:32301/ywgz/cpad/html/public/fpzc/index.html")
                    .putExtra("point_add", "isFromBanner"));
            await(() -> LoginActivity.class.getName().equals(nextStarted()));
        } finally {
            // Cleared in finally so that later tests get normal sessions even if the await times
            // out.
            System.clearProperty(StubServer.SESSION_SECONDS);
        }
        assertFalse(StorageFactory.getFactory("LOGIN").getSingleton(app, LoginSingleton.class).isLogin());
        // The failed request leaves no reading point on the server.
        assertTrue(StubServer.rows("zr02Log").isEmpty());
    }

    @Test
    public void portalAccountBecomesABrokerOnTheServer() throws Exception {
        signIn(PORTAL);
        MainAct m = mine();
        m.findViewById(R.id.register_agent).performClick();
        // The confirm dialog is the latest one shown; its positive button sends the broker
        // request.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要成为经纪人吗?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success sets xfjjr to "1" on the account row and finishes the screen; the login screen
        // is then started with a confirming toast.
        await(() -> "1".equals(row("account", "account", PORTAL).get("xfjjr")) && m.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals("经纪人注册成功", toast());
    }

    @Test
    public void updateCheckSaysTheAppIsTheLatest() throws Exception {
        MainAct m = mine();
        m.findViewById(R.id.layout_check_update).performClick();
        Intent check;
        // Other services may be started first, so started service intents are skipped until the
        // UpdateService one comes.
        do check = shadowOf(app).getNextStartedService(); while (!check.getComponent().getClassName().equals(UpdateService.class.getName()));
        // Robolectric does not run a started service by itself, so the test builds UpdateService
        // with that intent and runs its command.
        Robolectric.buildService(UpdateService.class, check).create().startCommand(0, 1);
        await(() -> "已经是最新版本".equals(toast()));
    }

    @Test
    public void minePageOfTheWebContainerOpensWithItsLayout() {
        // MineAct on its own, as the web container opens it; its about row starts AboutUsAct.
        MineAct a = open(MineAct.class, new Intent());
        a.findViewById(R.id.layout_about).performClick();
        assertEquals(AboutUsAct.class.getName(), nextStarted());
    }
}
