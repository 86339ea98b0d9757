/*
 * Lets a logged-in user change their password. It builds a password REST client whose cookie
 * carries the stored access token, checks the three text fields when OK is pressed, and then sends
 * the hashed old and new passwords asynchronously. onCreate must load the run config and the
 * LoginSingleton before initData, because the client's cookie is built from that singleton's
 * token. A progress dialog is shown while the request runs. On success the modify-password agent
 * from PasswordManager is notified and the screen closes; on failure the server message is shown
 * and the user can retry.
 */
package com.neusoft.si.lvlogin.lib.inspay.password;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.si.base.core.utils.HashUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.bean.ResultDTO;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.net.password.PasswordNetInf;
import com.neusoft.si.lvlogin.lib.inspay.password.manager.PasswordManager;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.inspay.util.Utils;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

public class ModifyPasswordActivity extends SiActivity {

    /**
     * Input fields for the current password, the new password and its repetition; all are read
     * trimmed.
     */
    private EditText edtPassword;
    private EditText edtNewPassword;
    private EditText edtNewPasswordAgain;
    private Button btnOk;
    private LoginSingleton singleton;
    private PasswordNetInf passwordNetInf;
    private LoginRunConfig config;
    /**
     * Progress dialog shown from send until a callback arrives; it is created in onCreate so it
     * exists before any click.
     */
    private CustomPD pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back arrow in the title bar closes the activity without sending anything.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "修改密码");
        setContentView(R.layout.module_login_change_password_activity);
        // The config supplies the storage name, so it must be fetched before the singleton lookup
        // on the next line.
        config = LoginConfigProxy.getInstance().getRunConfig();
        singleton = StorageFactory.getFactory(config.getStorageName())
                .getSingleton(ModifyPasswordActivity.this, LoginSingleton.class);
        pd = new CustomPD(this);
        // Order matters: initData reads the singleton set above, and initEvent needs btnOk found
        // by initView.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        edtPassword = (EditText) findViewById(R.id.edt_password);
        edtNewPassword = (EditText) findViewById(R.id.edt_new_password);
        edtNewPasswordAgain = (EditText) findViewById(R.id.edt_new_password_again);
        btnOk = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    public void initData() {
        // The client is created once per activity, and the token value is read only at this moment
        // to build the "access" cookie.
        passwordNetInf = new ISRestAdapter<>(this,
                "login.example:32301", PasswordNetInf.class)
                .setCookie(AuthTokenHelper.loadHttpCookie("access",
                        singleton.getToken().getToken(), "login.example:32301"))
                .create();
    }

    @Override
    public void initEvent() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnOkClicked();
            }
        });
    }

    /**
     * Validation runs first; nothing is sent and no dialog appears unless every check passes.
     */
    public void onBtnOkClicked() {
        if (checkInput()) {
            // With no client the method returns quietly, without feedback to the user.
            if (passwordNetInf == null) return;
            pd.show();
            // passwords are sent as MD5 of the "Neu_"-prefixed value
            passwordNetInf.fp_passChange(HashUtil.md5("Neu_"+edtPassword.getText().toString().trim()),
                    HashUtil.md5("Neu_"+edtNewPasswordAgain.getText().toString().trim()))
                    .enqueue(new ISCallback<ResultDTO>(this,ResultDTO.class) {
                @Override
                public void onSuccess(int statusCode, ResultDTO resultDTO) {
                    // Both callbacks close the dialog first; the isShowing check skips dismissing
                    // one that is no longer visible.
                    if(pd!=null && pd.isShowing())
                        pd.dismiss();
                    // The registered agent is notified before the activity finishes.
                    PasswordManager.getModifyPasswordAgent().executeModifyPassword();
                    showToast("密码修改成功");
                    finish();
                }
                @Override
                public void onFailure(NetErrorKind errorKind, String errorMsg) {
                    if(pd!=null && pd.isShowing())
                        pd.dismiss();
                    // An empty error message leaves the failure silent apart from the closed
                    // dialog; the fields keep their text so OK can be pressed again.
                    if(!errorMsg.isEmpty())
                        showToast(errorMsg);
                }
            });
        }
    }

    /**
     * Every check is computed up front, but only the first failing one, in field order, shows a
     * toast. Example: current "old1", new "abc123", repeat "abc124", with both new values passing
     * Utils.isPassword, gives only the mismatch toast and returns false.
     */
    protected boolean checkInput() {
        String edtPasswordStr = edtPassword.getText().toString().trim();
        String edtNewPasswordStr = edtNewPassword.getText().toString().trim();
        String edtNewPasswordAgainStr = edtNewPasswordAgain.getText().toString().trim();
        boolean bPassword = StrUtil.isNotEmpty(edtPasswordStr);
        boolean bNewPassword = StrUtil.isNotEmpty(edtNewPasswordStr);
        // The same rule message is used when either new field fails Utils.isPassword.
        boolean bNewPasswordRule = Utils.isPassword(edtNewPasswordStr);
        boolean bNewPasswordAgain = StrUtil.isNotEmpty(edtNewPasswordAgainStr);
        boolean bNewPasswordAgainRule = Utils.isPassword(edtNewPasswordAgainStr);
        // Trimmed text is compared, so spaces around either entry never cause a mismatch; the same
        // trimmed text is what gets hashed and sent.
        boolean isThesame = edtNewPasswordStr.equals(edtNewPasswordAgainStr);
        if (!bPassword) {
            Toast.makeText(this, getString(R.string.module_login_error_account_original_pwd),
                    Toast.LENGTH_SHORT).show();
        } else if (!bNewPassword) {
            Toast.makeText(this, getString(R.string.module_login_error_account_no_pwd),
                    Toast.LENGTH_SHORT).show();
        } else if (!bNewPasswordRule) {
            Toast.makeText(this, getString(R.string.module_login_error_account_rule_pwd),
                    Toast.LENGTH_SHORT).show();
        } else if (!bNewPasswordAgain) {
            Toast.makeText(this, getString(R.string.module_login_error_account_no_pwd_again),
                    Toast.LENGTH_SHORT).show();
        } else if (!bNewPasswordAgainRule) {
            Toast.makeText(this, getString(R.string.module_login_error_account_rule_pwd),
                    Toast.LENGTH_SHORT).show();
        } else if (!isThesame) {
            Toast.makeText(this, getString(R.string.module_login_error_account_diff_pwd),
                    Toast.LENGTH_SHORT).show();
        }
        return bPassword && bNewPasswordRule && bNewPasswordAgain
                && bNewPasswordAgainRule && isThesame;
    }

}
