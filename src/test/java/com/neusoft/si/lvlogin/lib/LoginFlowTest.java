package com.neusoft.si.lvlogin.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.neusoft.si.fp.chongqing.sjcj.login.LoginAct2;
import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.global.LoginActivity;
import com.neusoft.si.lvlogin.lib.inspay.manager.login.LoginManager;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.LoginAgent.LoginAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** Password login with the picture captcha, through LoginManager.run. */
public class LoginFlowTest extends LoginTestBase {
    /**
     * Outcomes in arrival order: "success" for onLoginSuccess, otherwise the failure message.
     */
    private final List<String> events = new ArrayList<>();
    private final LoginAgent agent = new LoginAgent() {
        @Override
        public void onLoginSuccess(IStorageFactory factory) {
            events.add("success");
        }

        @Override
        public void onLoginFail(String message) {
            events.add(message);
        }
    };

    private LoginActivity open() throws Exception {
        LoginManager.run(app, agent, config(false));
        LoginActivity activity = started(LoginActivity.class);
        // A captcha row appears once the screen has requested the picture.
        await(() -> !StubServer.rows("captcha").isEmpty());
        return activity;
    }

    private void login(LoginActivity a, String account, String password) throws Exception {
        // Waits until a captcha picture is shown before typing.
        await(() -> ((ImageView) a.findViewById(R.id.login_image)).getDrawable() != null);
        type(a, R.id.mobile, account);
        type(a, R.id.password, password);
        // Always the first captcha row; the code is read from the server rather than from the
        // image.
        type(a, R.id.picture_passwd, (String) StubServer.rows("captcha").get(0).get("code"));
        ((ImageView) a.findViewById(R.id.login_image)).setImageDrawable(null);
        click(a, R.id.btnLogin);
        // Returns on the first recorded outcome, so a second login() needs the earlier one removed
        // first.
        await(() -> !events.isEmpty());
    }

    @Test
    public void loginStoresTheSessionTokenAndReportsSuccess() throws Exception {
        LoginActivity a = open();
        login(a, ACCOUNT, PASSWORD);
        assertEquals("success", events.get(0));
        assertTrue(singleton.isLogin());
        // The server's session row for the account holds the token that must appear in both token
        // fields of the singleton.
        String token = (String) find("session", "account", ACCOUNT).get("token");
        assertEquals(token, singleton.getpTokenStr());
        assertEquals(token, singleton.getToken().getToken());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        login(open(), ACCOUNT, "Wrong1234");
        assertEquals("密码错误", events.get(0));
        // The server's message reaches the agent unchanged and no token is stored.
        assertEquals(null, singleton.getpTokenStr());
    }

    @Test
    public void initialPasswordAsksForTheSmsCodeAndThenForAChange() throws Exception {
        // A copy of the seeded account under a new number with isChanged "0"; the copy keeps the
        // seeded password.
        Map<String, Object> account = new HashMap<>(find("account", "account", ACCOUNT));
        account.put("account", "13800000003");
        account.put("isChanged", "0");
        StubServer.add("account", account);
        LoginActivity a = open();
        login(a, "13800000003", PASSWORD);
        // First attempt: the server asks for the SMS code and the code row becomes visible;
        // removing the event lets the next login() wait for a new one.
        assertEquals("请输入验证码", events.remove(0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearIdentifyCode).getVisibility());
        click(a, R.id.txtSendCode);
        type(a, R.id.editIdentifyCode, sms("13800000003"));
        // Clicking the captcha image requests a new picture, which the second login() waits for.
        click(a, R.id.login_image);
        login(a, "13800000003", PASSWORD);
        assertEquals("需要修改初始密码", events.get(0));
        // The second attempt is refused with the change-password message, the user stays signed
        // out and the code row is hidden again.
        assertFalse(singleton.isLogin());
        assertEquals(View.GONE, a.findViewById(R.id.linearIdentifyCode).getVisibility());
    }

    @Test
    public void alreadySignedInReportsSuccessWithoutTheLoginScreen() {
        // With the singleton already logged in, run() reports success at once and starts no
        // screen.
        singleton.setLogin(true);
        LoginManager.run(app, agent, config(false));
        assertEquals("success", events.get(0));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity a = open();
        type(a, R.id.mobile, ACCOUNT);
        click(a, R.id.btnLogin);
        assertEquals(a.getString(R.string.module_login_error_account_no_pwd), ShadowToast.getTextOfLatestToast());
        // No session row shows the request never reached the server.
        assertTrue(StubServer.rows("session").isEmpty());
    }

    @Test
    public void theAppsLoginScreenShowsTheModesOfTheRunConfig() {
        // The run config set in setUpStorage has register on and face login off; the test expects
        // the register item visible and a single page.
        LoginAct2 a = Robolectric.setupActivity(LoginAct2.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.toolbar_register).getVisibility());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
    }
}
