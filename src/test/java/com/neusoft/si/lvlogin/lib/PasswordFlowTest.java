package com.neusoft.si.lvlogin.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.neusoft.si.lvlogin.lib.inspay.findpassword.FindPasswordActivity;
import com.neusoft.si.lvlogin.lib.inspay.findpassword.FindPasswordSettingActivity;
import com.neusoft.si.lvlogin.lib.inspay.findpassword.agent.FindPasswordAgent;
import com.neusoft.si.lvlogin.lib.inspay.findpassword.manager.FindPasswordManager;
import com.neusoft.si.lvlogin.lib.inspay.password.ModifyPasswordActivity;
import com.neusoft.si.lvlogin.lib.inspay.password.SettingPasswordActivity;
import com.neusoft.si.lvlogin.lib.inspay.password.agent.ModifyPasswordAgent;
import com.neusoft.si.lvlogin.lib.inspay.password.agent.SettingPasswordAgent;
import com.neusoft.si.lvlogin.lib.inspay.password.manager.PasswordManager;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.time.Duration;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.server.StubServer;

/** Modify, set and find (by SMS) the passport password, through PasswordManager and FindPasswordManager. */
public class PasswordFlowTest extends LoginTestBase {
    /**
     * The new password every flow sets.
     */
    private static final String NEW = "New12345";
    /**
     * Set by the agent callbacks; tests wait on it because server answers arrive on the main
     * looper.
     */
    private final AtomicBoolean done = new AtomicBoolean();

    /** The passport password as the server keeps it: md5("Neu_" + password) in hex. */
    private static String pass(String password) throws Exception {
        // BigInteger(1, ...) reads the 16 digest bytes as a positive number and %032x pads with
        // leading zeros, so the hex string is always 32 characters.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(("Neu_" + password).getBytes("UTF-8"))));
    }

    private Object storedPass() {
        return find("account", "account", ACCOUNT).get("pass");
    }

    /** The modify screen of the signed-in account; its agent marks done. */
    private ModifyPasswordActivity openModifyPassword() throws Exception {
        // PasswordManager works on the session stored by signIn.
        signIn();
        PasswordManager.runModifyPassword(app, new ModifyPasswordAgent() {
            @Override
            public void executeModifyPassword() {
                done.set(true);
            }
        });
        return started(ModifyPasswordActivity.class);
    }

    @Test
    public void modifyPasswordChecksTheOldOneAndStoresTheNewOne() throws Exception {
        ModifyPasswordActivity a = openModifyPassword();
        type(a, R.id.edt_password, "Wrong1234");
        type(a, R.id.edt_new_password, NEW);
        type(a, R.id.edt_new_password_again, NEW);
        click(a, R.id.btn_ok);
        // A wrong old password is refused with a toast; the same screen is then reused with the
        // right one.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.edt_password, PASSWORD);
        click(a, R.id.btn_ok);
        await(done::get);
        assertEquals(pass(NEW), storedPass());
    }

    @Test
    public void modifyPasswordHashesTheTrimmedPasswordsItChecked() throws Exception {
        ModifyPasswordActivity a = openModifyPassword();
        // Trailing spaces on all three fields; the stored hash must equal that of NEW without the
        // space.
        type(a, R.id.edt_password, PASSWORD + " ");
        type(a, R.id.edt_new_password, NEW + " ");
        type(a, R.id.edt_new_password_again, NEW + " ");
        click(a, R.id.btn_ok);
        await(done::get);
        assertEquals(pass(NEW), storedPass());
    }

    @Test
    public void settingPasswordStoresIt() throws Exception {
        signIn();
        PasswordManager.runSettingPassword(app, new SettingPasswordAgent() {
            @Override
            public void executeSettingPassword() {
                done.set(true);
            }
        });
        SettingPasswordActivity a = started(SettingPasswordActivity.class);
        type(a, R.id.edt_password, NEW);
        type(a, R.id.edt_password_again, NEW);
        // No old password is asked; the two new fields must match.
        click(a, R.id.btn_finish);
        await(done::get);
        assertEquals(pass(NEW), storedPass());
    }

    @Test
    public void smsButtonWaitsAMinuteBeforeAskingAgain() throws Exception {
        FindPasswordManager.run(app, new FindPasswordAgent() {
            @Override
            public void execute() {
            }
        });
        FindPasswordActivity a = started(FindPasswordActivity.class);
        type(a, R.id.phone, ACCOUNT);
        // First tap asks for a code; sms() waits until the server has recorded one.
        click(a, R.id.fWd_Captcha_view);
        sms(ACCOUNT);
        // A second tap during the countdown must not send another, since the button is disabled.
        click(a, R.id.fWd_Captcha_view);
        TextView button = a.findViewById(R.id.fWd_Captcha_view);
        assertFalse(button.isEnabled());
        // Advancing the looper clock 61 s, just past a one-minute countdown, re-enables the button
        // and restores its label; the sms table still has one row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(button.isEnabled());
        assertEquals(a.getString(R.string.module_login_send_identify_code_tip), button.getText().toString());
        assertEquals(1, StubServer.rows("sms").size());
    }

    @Test
    public void findPasswordWithACodeButNoSmsAskedDoesNotCrash() {
        FindPasswordManager.run(app, new FindPasswordAgent() {
            @Override
            public void execute() {
            }
        });
        FindPasswordActivity a = started(FindPasswordActivity.class);
        type(a, R.id.phone, ACCOUNT);
        // A code typed with no SMS ever requested; clicking next must leave the screen open.
        type(a, R.id.fWd_Captcha, "123456");
        click(a, R.id.btnNewPassword);
        assertFalse(a.isFinishing());
    }

    @Test
    public void findPasswordBySmsSetsANewOne() throws Exception {
        FindPasswordManager.run(app, new FindPasswordAgent() {
            @Override
            public void execute() {
                done.set(true);
            }
        });
        FindPasswordActivity a = started(FindPasswordActivity.class);
        type(a, R.id.phone, ACCOUNT);
        // Asks for the code, waits for the progress dialog to close and types the code the server
        // sent.
        verify(a, ACCOUNT, R.id.fWd_Captcha_view, R.id.fWd_Captcha);
        click(a, R.id.btnNewPassword);
        // The find screen finishes and starts the setting screen, which is built from its recorded
        // intent.
        await(a::isFinishing);
        FindPasswordSettingActivity setting = startedFrom(a, FindPasswordSettingActivity.class);
        type(setting, R.id.edt_password, NEW);
        type(setting, R.id.edt_password_again, NEW);
        click(setting, R.id.btn_finish);
        await(done::get);
        assertEquals(pass(NEW), storedPass());
    }
}
