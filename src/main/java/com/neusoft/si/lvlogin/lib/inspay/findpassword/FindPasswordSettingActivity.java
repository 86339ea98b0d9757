/*
 * Lets the user enter and confirm a new password, then submits it to the recovery service with the
 * serial and scope. checkInput validates both fields before anything is sent. The second entry is
 * trimmed, salted with a fixed prefix and MD5-hashed, so only the hash goes to the server. A
 * progress dialog covers the request. On success the FindPasswordManager agent's execute is called
 * and the screen closes. On back, via the action bar or the device button, the agent's onCancel is
 * called instead.
 */
package com.neusoft.si.lvlogin.lib.inspay.findpassword;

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
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.bean.ResultDTO;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.findpassword.manager.FindPasswordManager;
import com.neusoft.si.lvlogin.lib.inspay.net.findpass.FindPassNetInf;
import com.neusoft.si.lvlogin.lib.inspay.util.Utils;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordSettingActivity extends SiActivity {
    Button btnFinish;
    EditText edtPasswordAgain;
    EditText edtPassword;
    private String serial;

    /**
     * Progress dialog shown while the submit request is pending; both callbacks dismiss it.
     */
    private CustomPD pd;

    private FindPassNetInf findPassNetInf;
    /**
     * Run configuration, read once in onCreate; it supplies the scope for the submit request.
     */
    private LoginRunConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_login_find_password_activity);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPasswordManager.getAgent().onCancel();
                FindPasswordSettingActivity.this.finish();
            }
        }, "找回密码");
        config = LoginConfigProxy.getInstance().getRunConfig();
        pd = new CustomPD(this);
        // The order matters: initEvent attaches a listener to btnFinish, which initView finds, and
        // the click uses the service and serial that initData prepares.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        btnFinish = (Button) findViewById(R.id.btn_finish);
        edtPasswordAgain = (EditText) findViewById(R.id.edt_password_again);
        edtPassword = (EditText) findViewById(R.id.edt_password);
    }

    @Override
    public void initData() {
        // If create returns null, the finish button later does nothing after validation.
        findPassNetInf = new ISRestAdapter<>(this, "findpass.example:32301", FindPassNetInf.class).create();
        // Serial of this recovery session, forwarded from the result screen's intent; it links the
        // new password to the completed face check.
        serial = getIntent().getStringExtra("serial");
    }

    @Override
    public void initEvent() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkInput()) {
                    return;
                }
                if (findPassNetInf == null) {
                    return;
                }

                // The dialog is shown only after validation and the service check pass, so an
                // early return never leaves it open.
                pd.show();
                Map<String, String> param = new HashMap<>();
                param.put("serial", serial);
                // The confirmation field is hashed. checkInput has already made it equal to the
                // first field after trimming, so either would give the same hash.
                param.put("password", HashUtil.md5("Neu_" + edtPasswordAgain.getText().toString().trim()));
                param.put("scope", config.getScope());
                findPassNetInf.pFindSubmit(param).enqueue(new ISCallback<ResultDTO>(FindPasswordSettingActivity.this, ResultDTO.class) {
                    @Override
                    public void onSuccess(int i, ResultDTO resultDTO) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        // The agent is notified before the toast and finish, so the caller learns
                        // of the success while this screen is still alive.
                        FindPasswordManager.getAgent().execute();
                        showToast("找回密码成功");
                        finish();

                    }

                    @Override
                    public void onFailure(NetErrorKind netErrorKind, String s) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        // Failures with an empty message only dismiss the dialog; the screen stays
                        // open so the user can try again.
                        if (!s.isEmpty()) {
                            showToast(s);
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Tells the agent the flow was abandoned before the default back handling finishes the
        // activity, matching the action-bar back button.
        FindPasswordManager.getAgent().onCancel();
        super.onBackPressed();
    }

    /**
     * 检查用户输入
     *
     * @return true or false
     */
    protected boolean checkInput() {
        String password = edtPassword.getText().toString().trim();
        String passwordAgain = edtPasswordAgain.getText().toString().trim();
        boolean judgePass1 = StrUtil.isNotEmpty(password);
        boolean judgePass1Rex = Utils.isPassword(password);
        boolean judgePass2 = StrUtil.isNotEmpty(passwordAgain);
        boolean judgePass2Rex = Utils.isPassword(passwordAgain);
        boolean judgePassEqual = password.equals(passwordAgain);
        // isSuccess combines the format checks, the presence of the second entry and equality; the
        // toast chain below explains the first problem found.
        boolean isSuccess = judgePass1Rex && judgePass2 && judgePass2Rex && judgePassEqual;

        // Only the first failing check is reported. For example, if both entries pass the format
        // check but differ, only the mismatch toast appears and false is returned.
        if (!judgePass1) {
            Toast.makeText(FindPasswordSettingActivity.this, getString(R.string.module_login_error_account_no_pwd), Toast.LENGTH_SHORT).show();
        } else if (!judgePass1Rex) {
            Toast.makeText(FindPasswordSettingActivity.this, getString(R.string.module_login_error_account_rule_pwd), Toast.LENGTH_SHORT).show();
        } else if (!judgePass2) {
            Toast.makeText(FindPasswordSettingActivity.this, getString(R.string.module_login_error_account_no_pwd_again), Toast.LENGTH_SHORT).show();
        } else if (!judgePass2Rex) {
            Toast.makeText(FindPasswordSettingActivity.this, getString(R.string.module_login_error_account_rule_pwd), Toast.LENGTH_SHORT).show();
        } else if (!judgePassEqual) {
            Toast.makeText(FindPasswordSettingActivity.this, getString(R.string.module_login_error_account_diff_pwd), Toast.LENGTH_SHORT).show();
        }
        return isSuccess;
    }
}
