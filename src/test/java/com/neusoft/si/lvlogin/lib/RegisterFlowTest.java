/*
 * Walks the three registration paths opened from the register screen (public, agent and unit) and
 * checks what the server ends up storing. open starts the flow through RegisterManager with an
 * empty success callback. Tests therefore see results only through toasts, started activities and
 * find on the server's account and sms rows. fillAccount serves all three forms because they share
 * the account field ids. The agent and unit forms add region picks through the area popup, and the
 * agent form also uploads a photo. The screens check their inputs when a button is clicked, as the
 * password-rule and region tests show.
 */
package com.neusoft.si.lvlogin.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.bean.ModuleCityResBean.BodyBean.DataBeanX.DataBean;
import com.neusoft.si.lvlogin.lib.inspay.global.LoginActivity;
import com.neusoft.si.lvlogin.lib.inspay.register.RegisterActivity;
import com.neusoft.si.lvlogin.lib.inspay.register.RegisterPersionActivity;
import com.neusoft.si.lvlogin.lib.inspay.register.RegisterUnitActivity;
import com.neusoft.si.lvlogin.lib.inspay.register.agent.RegisterAgent;
import com.neusoft.si.lvlogin.lib.inspay.register.config.RegisterRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.register.manager.RegisterManager;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** Public, agent and purchasing-unit registration, from RegisterManager.run. */
public class RegisterFlowTest extends LoginTestBase {
    private static final String PHONE = "13900000001";
    private static final String PWD = "Abc12345";

    /**
     * Returns the RegisterActivity the app started after run, using the builder's default config.
     */
    private RegisterActivity open() {
        RegisterManager.run(app, new RegisterAgent() {
            @Override
            public void onRegisterSuccess(IStorageFactory factory) {
            }
        }, RegisterRunConfig.newBuilder().build());
        return started(RegisterActivity.class);
    }

    /** Phone, passwords and the SMS code the server sends; the field ids are shared by the three forms. */
    private static void fillAccount(Activity a) throws Exception {
        type(a, R.id.edt_phone_number, PHONE);
        type(a, R.id.edt_password, PWD);
        type(a, R.id.edt_password_again, PWD);
        // This click asks the server to send a code, and sms(PHONE) reads back the code sent to
        // this number. The click must therefore come before the code is typed.
        click(a, R.id.text_Captcha);
        type(a, R.id.edt_Captcha, sms(PHONE));
    }

    /** The agent form from the register screen, with the account and the person filled in. */
    private RegisterPersionActivity openAgentForm() throws Exception {
        RegisterActivity start = open();
        // The agent entry starts RegisterPersionActivity, which startedFrom takes from the
        // register screen's started intents.
        click(start, R.id.module_register_ll_agent);
        RegisterPersionActivity a = startedFrom(start, RegisterPersionActivity.class);
        fillAccount(a);
        type(a, R.id.edt_name, "赵六");
        type(a, R.id.edt_card_num, "110101199003070011");
        type(a, R.id.edt_per_conn, "02312345678");
        type(a, R.id.edt_per_address, "太白路1号");
        return a;
    }

    /** Picks regions in the popup by name; the popup lists the children of each pick. */
    private void pickRegions(Activity a, String... names) throws Exception {
        click(a, R.id.ll_area);
        // The area click shows a popup whose list_view_2 holds the children of the last pick and
        // is refilled after each click.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView children = popup.getContentView().findViewById(R.id.list_view_2);
        for (String name : names) {
            // Waits until the refilled list's first row is the wanted name, since the rows arrive
            // after each pick. The pick is always row 0, so each name must be the first child the
            // server lists.
            await(() -> children.getAdapter().getCount() > 0 && name.equals(nameAt(children)));
            children.performItemClick(null, 0, 0);
        }
        // With no names the loop is skipped and this closes the popup untouched, which is how the
        // close-without-pick test uses it.
        if (popup.isShowing()) popup.dismiss();
    }

    private static String nameAt(ListView list) {
        // getAar009 gives the row value that pickRegions compares with the wanted name.
        return ((DataBean) list.getAdapter().getItem(0)).getAar009();
    }

    /** Picks a photo from the gallery in the upload popup; the screen uploads it. */
    private void uploadPhoto(Activity a) throws Exception {
        click(a, R.id.ll_upload);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        // Gallery picking starts an activity for result. The test takes that intent and answers it
        // with a file URI to a three-byte file in the cache dir.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "id.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload field shows the success text only after the upload completes. Waiting on it
        // keeps the upload ahead of the submit in the calling test.
        await(() -> "上传成功".equals(((TextView) a.findViewById(R.id.edt_per_up)).getText().toString()));
    }

    private static String md5Base64(String s) throws Exception {
        // Builds the expected stored password: the MD5 of the string's bytes in the default
        // charset, Base64-encoded without line breaks. PWD is ASCII, so the charset does not
        // change the result.
        return Base64.encodeToString(MessageDigest.getInstance("MD5").digest(s.getBytes()), Base64.NO_WRAP);
    }

    @Test
    public void publicRegistrationCreatesTheAccount() throws Exception {
        RegisterActivity a = open();
        fillAccount(a);
        type(a, R.id.edt_name, "王五");
        type(a, R.id.edt_idcard, "500101199505050033");
        click(a, R.id.btn_next);
        // The public path reports success with a toast, whereas the agent and unit paths leave for
        // the login screen.
        await(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> account = find("account", "account", PHONE);
        assertEquals("public", account.get("accountType"));
        assertEquals("500101199505050033", account.get("idNo"));
        assertEquals(md5Base64(PWD), account.get("pwd"));
    }

    @Test
    public void smsIsNotSentWhileOnePasswordBreaksTheRule() throws Exception {
        RegisterActivity a = open();
        type(a, R.id.edt_phone_number, PHONE);
        type(a, R.id.edt_password, PWD);
        // The second password has no digit, so it breaks the letters-and-digits rule that
        // ValidationTest pins for isPassword.
        type(a, R.id.edt_password_again, "abcdefgh");
        click(a, R.id.text_Captcha);
        assertEquals(a.getString(R.string.module_login_error_account_rule_pwd), ShadowToast.getTextOfLatestToast());
        // No sms row for the number shows the code request never reached the server.
        assertEquals(null, find("sms", "phone", PHONE));
    }

    @Test
    public void agentRegistrationSendsRegionAndIdAndReturnsToLogin() throws Exception {
        RegisterPersionActivity a = openAgentForm();
        uploadPhoto(a);
        pickRegions(a, "万州区", "高笋塘街道", "太白社区");
        click(a, R.id.btn_next);
        await(() -> find("account", "account", PHONE) != null && a.isFinishing()); // the app leaves on the server's answer
        startedFrom(a, LoginActivity.class);
        Map<String, Object> account = find("account", "account", PHONE);
        assertEquals("1", account.get("xfjjr"));
        assertEquals("110101199003070011", account.get("idNo"));
        // The stored unitCode belongs to the last region picked, the third name.
        assertEquals("501010100100", account.get("unitCode"));
        // The id the server gave the uploaded photo in its file table must come back as xfa026 of
        // the first xf08 entry. This ties the upload to the account.
        assertEquals(StubServer.rows("file").get(0).get("id"), ((Map<?, ?>) ((List<?>) account.get("xf08")).get(0)).get("xfa026"));
    }

    @Test
    public void agentRegistrationKeepsTheRegionWhenThePickerIsClosedWithoutAPick() throws Exception {
        RegisterPersionActivity a = openAgentForm();
        pickRegions(a, "万州区", "高笋塘街道", "太白社区");
        // Reopening the picker and closing it without a pick must keep the earlier region, as the
        // unitCode checked below shows.
        pickRegions(a);
        click(a, R.id.btn_next);
        await(() -> find("account", "account", PHONE) != null && a.isFinishing());
        assertEquals("501010100100", find("account", "account", PHONE).get("unitCode"));
    }

    @Test
    public void unitRegistrationNeedsCountyAndCategory() throws Exception {
        RegisterActivity start = open();
        click(start, R.id.module_register_ll_unit);
        RegisterUnitActivity a = startedFrom(start, RegisterUnitActivity.class);
        fillAccount(a);
        type(a, R.id.edt_name, "钱七");
        type(a, R.id.edt_unit_name, "某采购单位");
        type(a, R.id.edt_society_name, "91500000000000000X");
        type(a, R.id.edt_street_number, "太白路2号");
        click(a, R.id.ll_unit_pro);
        // Picks the third entry of the category dialog. With no region chosen yet, the next click
        // is refused with a toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        click(a, R.id.btn_next);
        assertEquals("请选择行政区划到村一级", ShadowToast.getTextOfLatestToast());
        // After the refusal, one level of region is enough for the unit form to go through.
        pickRegions(a, "万州区");
        click(a, R.id.btn_next);
        await(() -> find("account", "account", PHONE) != null && a.isFinishing()); // the app leaves on the server's answer
        startedFrom(a, LoginActivity.class);
        Map<String, Object> account = find("account", "account", PHONE);
        assertEquals("xfdw", account.get("accountType"));
        assertEquals("03", account.get("unitCode"));
    }
}
