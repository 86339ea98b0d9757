/*
 * Runs the first step of password recovery: checking the phone number by SMS. Tapping the captcha
 * view checks the phone number, then asks VerifyUtil.getVerify to run sendRequest, which calls
 * pFindSms and stores the returned PhoneSmsDTO. Tapping the submit button checks the code and
 * phone, then sends the phone, typed code, stored serial and configured scope to pFindVerifySms.
 * The result level then decides whether the next screen is password setting or real-name
 * certification. Both screens receive the serial, and this activity then finishes. Submitting does
 * nothing until an SMS request has succeeded, because the stored DTO is still null until then.
 */
package com.neusoft.si.lvlogin.lib.inspay.findpassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.bean.PhoneSmsDTO;
import com.neusoft.si.lvlogin.lib.inspay.bean.ResultDTO;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;
import com.neusoft.si.lvlogin.lib.inspay.net.findpass.FindPassNetInf;
import com.neusoft.si.lvlogin.lib.inspay.util.Utils;
import com.neusoft.si.lvlogin.lib.inspay.util.VerifyUtil;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码
 */
public class FindPasswordActivity extends SiActivity {
    private Button btnNewPassword;
    private TextView fWdCaptchaView;
    private EditText fWdCaptcha;
    private EditText phone;
    private FindPassNetInf findPassNetInf;
    private VerifyUtil verifyUtil;
    private PhoneSmsDTO phoneSmsDTO;
    private LoginRunConfig config;
    private CustomPD pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_login_find_password);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "找回密码");
        // The config is read before initEvent, because both click handlers read its scope when
        // they fire.
        config = LoginConfigProxy.getInstance().getRunConfig();
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity with ActivityManager each time it becomes visible, not only on
        // first creation.
        ActivityManager.getInstance().setActivity(this);
    }

    @Override
    public void initView() {
        btnNewPassword = (Button) findViewById(R.id.btnNewPassword);
        fWdCaptchaView = (TextView) findViewById(R.id.fWd_Captcha_view);
        fWdCaptcha = (EditText) findViewById(R.id.fWd_Captcha);
        phone = (EditText) findViewById(R.id.phone);
        pd = new CustomPD(this);
    }

    @Override
    public void initData() {
        // Unlike the certification client, this one sends no access cookie, since recovery runs
        // without a logged-in token.
        findPassNetInf = (FindPassNetInf) new ISRestAdapter<>(this, "auth.service.example:32301", FindPassNetInf.class).create();
        verifyUtil = VerifyUtil.getInstance();
    }

    @Override
    public void initEvent() {
        btnNewPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkVerify()) {
                    // Returns silently with no toast when no SMS has been obtained yet, leaving
                    // the user with no feedback. The progress dialog has not been shown at this
                    // point.
                    if (findPassNetInf == null || phoneSmsDTO == null) {
                        return;
                    }
                    pd.show();
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", phone.getText().toString().trim());
                    map.put("code", phoneSmsDTO.getCode());
                    // This replaces the value put just above under the same "code" key, so the
                    // request carries the code the user typed.
                    map.put("code", fWdCaptcha.getText().toString().trim());
                    // The serial must come from the same PhoneSmsDTO as the SMS the user received.
                    // A later SMS request replaces it.
                    map.put("serial", phoneSmsDTO.getSerial());
                    map.put("scope", config.getScope());

                    findPassNetInf.pFindVerifySms(map).enqueue(new ISCallback<ResultDTO>(FindPasswordActivity.this, ResultDTO.class) {
                        @Override
                        public void onSuccess(int i, ResultDTO resultDTO) {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            // For example, a level of 0 or -1 goes to password setting, while 1 or
                            // more goes to real-name certification first.
                            if (resultDTO.getLevel() <= 0) {
                                turnTo(FindPasswordSettingActivity.class, new Intent().putExtra("serial", phoneSmsDTO.getSerial()));
                            } else {
                                turnTo(FindPasswordCertActivity.class, new Intent().putExtra("serial", phoneSmsDTO.getSerial()));
                            }
                            // Finishing here means back navigation from the next screen does not
                            // return to this form.
                            FindPasswordActivity.this.finish();
                        }

                        @Override
                        public void onFailure(NetErrorKind netErrorKind, String s) {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            if (!s.isEmpty()) {
                                showToast(s);
                            }
                        }
                    });
                }
            }
        });

        fWdCaptchaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPhone()) {
                    if (findPassNetInf == null) {
                        return;
                    }
                    // The progress dialog is shown before the verification step. It is dismissed
                    // only in the pFindSms callbacks below.
                    pd.show();
                    verifyUtil.getVerify(fWdCaptchaView, new VerifyUtil.VerifyInterface() {
                        @Override
                        public void sendRequest() {
                            Map<String, String> map = new HashMap<>();
                            map.put("phone", phone.getText().toString().trim());
                            map.put("scope", config.getScope());

                            findPassNetInf.pFindSms(map).enqueue(new ISCallback<PhoneSmsDTO>(FindPasswordActivity.this, PhoneSmsDTO.class) {
                                @Override
                                public void onSuccess(int i, PhoneSmsDTO phoneSmsDTO) {
                                    if (pd != null && pd.isShowing()) {
                                        pd.dismiss();
                                    }
                                    // The latest successful response replaces any earlier one, so
                                    // submit always uses the most recent serial.
                                    FindPasswordActivity.this.phoneSmsDTO = phoneSmsDTO;
                                }

                                @Override
                                public void onFailure(NetErrorKind netErrorKind, String s) {
                                    if (pd != null && pd.isShowing()) {
                                        pd.dismiss();
                                    }
                                    if (!s.isEmpty()) {
                                        showToast(s);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with getVerify on the same view each time the activity leaves the foreground.
        verifyUtil.removeVerify(fWdCaptchaView);
    }

    /**
     * Returns false with a toast when the trimmed phone is empty. Otherwise, if
     * Utils.isMobileNoLength rejects it, it returns false with a different toast. Any other input
     * returns true.
     */
    protected boolean checkPhone() {
        boolean result = true;
        String phoneNum;
        phoneNum = phone.getText().toString().trim();
        if (!StrUtil.isNotEmpty(phoneNum)) {
            Toast.makeText(this, getString(R.string.module_login_error_account_no_phone), Toast.LENGTH_SHORT).show();
            result = false;
        } else if (!Utils.isMobileNoLength(phoneNum)) {
            Toast.makeText(this, getString(R.string.module_login_error_account_error_phone), Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }

    protected boolean checkVerify() {
        boolean result = true;
        String verify = fWdCaptcha.getText().toString().trim();
        if (!StrUtil.isNotEmpty(verify)) {
            Toast.makeText(this, getString(R.string.module_login_error_card_verify_code_empty), Toast.LENGTH_SHORT).show();
            result = false;
        }
        // checkPhone runs whatever the code check found. With both fields empty the user sees the
        // empty-code toast and then the no-phone toast, and the result is false.
        return checkPhone() && result;
    }
}
