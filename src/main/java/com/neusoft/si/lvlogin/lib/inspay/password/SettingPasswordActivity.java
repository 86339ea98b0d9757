/*
 * Lets a user set a password for the account. The password and its repeat are checked when Finish
 * is pressed, then the hashed value is sent asynchronously through a password REST client that
 * uses the access-token cookie from LoginSingleton. onCreate loads the config and the singleton
 * before calling initView, initData and initEvent, which rely on them in that order. A progress
 * dialog covers the request. Success notifies the setting-password agent from PasswordManager,
 * shows a success toast and closes the screen; failure shows the server message and leaves the
 * screen open for another try.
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

public class SettingPasswordActivity extends SiActivity {

    /**
     * The two entries must match after trimming before anything is sent.
     */
    private EditText edtPassword;
    private EditText edtPasswordAgain;
    private Button btnFinish;
    private PasswordNetInf passwordNetInf;
    private LoginSingleton singleton;
    private LoginRunConfig config;
    private CustomPD pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_login_set_password_activity);
        // The title bar's back button finishes the activity without sending anything.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "设置密码");
        config = LoginConfigProxy.getInstance().getRunConfig();
        // Looked up by the storage name from the run config; initData reads the access token from
        // it.
        singleton = StorageFactory.getFactory(config.getStorageName())
                .getSingleton(this, LoginSingleton.class);
        pd = new CustomPD(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        edtPassword = (EditText) findViewById(R.id.edt_password);
        edtPasswordAgain = (EditText) findViewById(R.id.edt_password_again);
        btnFinish = (Button) findViewById(R.id.btn_finish);
    }

    @Override
    public void initData() {
        // Built once in onCreate; the token value is read at that moment and set as the "access"
        // cookie for this client.
        passwordNetInf = new ISRestAdapter<>(this, "login.example:32301",
                PasswordNetInf.class).setCookie(AuthTokenHelper.loadHttpCookie("access",
                singleton.getToken().getToken(), "login.example:32301")).create();
    }

    @Override
    public void initEvent() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });
    }

    /**
     * Nothing is sent and no dialog appears unless checkInput passes; a null client also returns
     * quietly.
     */
    public void onViewClicked() {

        if (checkInput()) {
            if (passwordNetInf == null) return;
            pd.show();
            // the password is sent as MD5 of the "Neu_"-prefixed value
            passwordNetInf.passNew(HashUtil.md5("Neu_" + edtPasswordAgain.getText().toString().trim()))
                    .enqueue(new ISCallback<ResultDTO>(this, ResultDTO.class) {
                @Override
                public void onSuccess(int statusCode, ResultDTO resultDTO) {
                    if(pd!=null && pd.isShowing())
                        pd.dismiss();
                    // The setting-password agent is told of success before the activity finishes.
                    PasswordManager.getSettingPasswordAgent().executeSettingPassword();
                    showToast("设置密码成功");
                    finish();
                }

                @Override
                public void onFailure(NetErrorKind errorKind, String errorMsg) {
                    // The dialog is dismissed only while it is still showing.
                    if(pd!=null && pd.isShowing())
                        pd.dismiss();
                    // Empty messages produce no toast; the fields keep their contents for a retry.
                    if(!errorMsg.isEmpty())
                        showToast(errorMsg);
                }
            });
        }
    }

    /**
     * All conditions are computed first, then a single toast reports the first failure in order:
     * empty, rule, empty repeat, repeat rule, mismatch. Example: "abc123" and " abc123 " both trim
     * to "abc123", so if that passes Utils.isPassword no toast appears and true is returned.
     */
    protected boolean checkInput() {
        String edtPasswordStr = edtPassword.getText().toString().trim();
        String edtPasswordAgainStr = edtPasswordAgain.getText().toString().trim();
        boolean bPassword = StrUtil.isNotEmpty(edtPasswordStr);
        boolean bPaddwordRule = Utils.isPassword(edtPasswordStr);
        boolean bPasswordAgain = StrUtil.isNotEmpty(edtPasswordAgainStr);
        boolean bPasswordRule = Utils.isPassword(edtPasswordAgainStr);
        // The comparison uses trimmed text, which is the same text that gets hashed.
        boolean isThesame = edtPasswordStr.equals(edtPasswordAgainStr);
        if (!bPassword) {
            Toast.makeText(this, getString(R.string.module_login_error_account_no_pwd),
                    Toast.LENGTH_SHORT).show();
        } else if (!bPaddwordRule) {
            Toast.makeText(this, getString(R.string.module_login_error_account_rule_pwd),
                    Toast.LENGTH_SHORT).show();
        } else if (!bPasswordAgain) {
            Toast.makeText(this, getString(R.string.module_login_error_account_no_pwd_again),
                    Toast.LENGTH_SHORT).show();
        } else if (!bPasswordRule) {
            Toast.makeText(this, getString(R.string.module_login_error_account_rule_pwd),
                    Toast.LENGTH_SHORT).show();
        } else if (!isThesame) {
            Toast.makeText(this, getString(R.string.module_login_error_account_diff_pwd),
                    Toast.LENGTH_SHORT).show();
        }
        return bPaddwordRule && bPasswordAgain && bPasswordRule && isThesame;
    }

}
