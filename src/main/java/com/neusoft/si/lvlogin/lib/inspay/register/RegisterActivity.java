/*
 * Runs the public-user registration screen: it checks a typed phone number with the server,
 * requests an SMS verification code behind a visible countdown, validates the form and submits the
 * registration. The phone check result goes to a main-thread Handler. For an existing portal
 * account it locks and prefills the name and password fields; otherwise it unlocks them. The
 * shared needEncryp flag records which of these states is active. That flag decides whether the
 * code request checks password rules and whether the password is sent as a digest or as typed.
 * onCreate must run initView before initData and initEvent, because the listeners use both the
 * views and the network interfaces.
 */
package com.neusoft.si.lvlogin.lib.inspay.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.CustomRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.bean.IdentifyResult;
import com.neusoft.si.lvlogin.lib.inspay.bean.ModuleCheckRequest;
import com.neusoft.si.lvlogin.lib.inspay.bean.ModuleLoginCheckBean;
import com.neusoft.si.lvlogin.lib.inspay.bean.PhoneSmsDTO;
import com.neusoft.si.lvlogin.lib.inspay.bean.RegistBean;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;
import com.neusoft.si.lvlogin.lib.inspay.manager.login.LoginManager;
import com.neusoft.si.lvlogin.lib.inspay.net.login.IdentifyCodeBean;
import com.neusoft.si.lvlogin.lib.inspay.net.login.LoginNetInf;
import com.neusoft.si.lvlogin.lib.inspay.net.register.RegisterNetInf;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.inspay.util.StatusBarCompat;
import com.neusoft.si.lvlogin.lib.inspay.util.Utils;
import com.neusoft.si.lvlogin.lib.inspay.util.VerifyUtil;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.LoginAgent.LoginAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import retrofit2.Call;

public class RegisterActivity extends SiActivity {

    private EditText edtPhoneNumber;
    private EditText edtPassword;
    private EditText edtPasswordAgain;

    private Button btnNext;

    private TextView textCaptcha;
    private EditText edtCaptcha;

    private EditText edt_idcard;
    private EditText edt_name;

    private PhoneSmsDTO phoneSmsDTO;

    private CustomPD pd;
    private LoginNetInf loginNetInf;
    private RegisterNetInf registerNetInf;

    /**
     * What codes for the handler: 13568 prefills and locks the fields for a portal account, 13569
     * unlocks them.
     */
    private static final int MSG_NOT_ALLOW_EDIT=13568;
    private static final int MSG_ALLOW_EDIT=13569;
    private VerifyUtil utils;

    private Call<PhoneSmsDTO> phoneSmsCall;
    private Call<PAuthToken> tokenCall;

    private LinearLayout ll_agent;
    private LinearLayout ll_pub;
    private LinearLayout ll_unit;

    private TextView tv_agent;
    private TextView tv_pub;
    private TextView tv_unit;

    /**
     * A single runnable is reused for every tick, so countDown() can always cancel a pending tick
     * before posting the next one.
     */
    private CountDownRunnable countDownRunnable;

    /**
     * Seconds left before the verification-code button is enabled again; the click handler, the
     * request callbacks and the runnable all read and write it.
     */
    private int countDown;

    private LoginRunConfig config;
    private LoginSingleton singleton;

    private LoginAgent agent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_login_register_activity);
        StatusBarCompat.getInstance().setStatusBarColor(this, R.color.action_bar_blue);
        StatusBarCompat.getInstance().setStatusBarLightMode(this,false);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"用户注册");


        // The setup runs inside one try block, so an exception here is only printed and the later
        // init steps are skipped; the activity still stays open.
        try {
            config = LoginConfigProxy.getInstance().getRunConfig();
            // The login singleton is loaded from the storage named in the run config, and onPause
            // writes it back to that same storage.
            singleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(this, LoginSingleton.class);
            agent = LoginManager.getAgent();
            pd = new CustomPD(RegisterActivity.this);

            initView();
            initData();
            initEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity with the shared ActivityManager each time it becomes visible.
        ActivityManager.getInstance().setActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persisting in onPause keeps the stored singleton in step with changes such as the login
        // flag cleared after a failed registration.
        StorageFactory.getFactory(config.getStorageName()).persistSingleton(this, singleton);
        utils.removeVerify(textCaptcha);
    }

    @Override
    public void initView() {
        btnNext = (Button) this.findViewById(R.id.btn_next);
        edtPasswordAgain = (EditText) this.findViewById(R.id.edt_password_again);
        edtPassword = (EditText) this.findViewById(R.id.edt_password);
        textCaptcha = (TextView) this.findViewById(R.id.text_Captcha);
        edtCaptcha = (EditText) this.findViewById(R.id.edt_Captcha);
        edtPhoneNumber = (EditText) this.findViewById(R.id.edt_phone_number);
        edt_name = (EditText) this.findViewById(R.id.edt_name);
        edt_idcard = (EditText) this.findViewById(R.id.edt_idcard);

        // setFilters replaces any filters from the layout, which caps passwords at 16 characters
        // and the phone number at 11. The phone listener depends on that cap: it fires only when
        // the length is exactly 11.
        edtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        edtPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        edtPasswordAgain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        ll_agent = (LinearLayout) findViewById(R.id.module_register_ll_agent);
        ll_pub = (LinearLayout) findViewById(R.id.module_register_ll_pub);
        ll_unit = (LinearLayout) findViewById(R.id.module_register_ll_unit);

        tv_pub = (TextView) findViewById(R.id.module_register_tv_pub);
        tv_unit = (TextView) findViewById(R.id.module_register_tv_unit);
        tv_agent = (TextView) findViewById(R.id.module_register_tv_agent);

        // The public tab starts selected because this screen itself is the public-user form.
        selectedTv(0);

        // The agent and unit tabs highlight themselves and open their own registration screens;
        // onResume then moves the highlight back to the public tab.
        ll_agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTv(1);
                startActivity(new Intent(RegisterActivity.this, RegisterPersionActivity.class));
            }
        });
        ll_pub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTv(0);
            }
        });
        ll_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTv(2);
                startActivity(new Intent(RegisterActivity.this, RegisterUnitActivity.class));
            }
        });
    }

    /**
     * Toggles the selected state of the three tab containers and their labels so exactly one pair
     * shows as chosen: 0 is public, 1 is agent, 2 is unit. Any other value leaves every state
     * unchanged.
     */
    private void selectedTv(int flag){
        switch (flag){
            case 0:
                ll_pub.setSelected(true);
                ll_agent.setSelected(false);
                ll_unit.setSelected(false);
                tv_pub.setSelected(true);
                tv_agent.setSelected(false);
                tv_unit.setSelected(false);
                break;
            case 1:
                ll_pub.setSelected(false);
                ll_agent.setSelected(true);
                ll_unit.setSelected(false);
                tv_pub.setSelected(false);
                tv_agent.setSelected(true);
                tv_unit.setSelected(false);
                break;
            case 2:
                ll_pub.setSelected(false);
                ll_agent.setSelected(false);
                ll_unit.setSelected(true);
                tv_pub.setSelected(false);
                tv_agent.setSelected(false);
                tv_unit.setSelected(true);
                break;

        }
    }

    @Override
    public void initData() {
        utils=VerifyUtil.getInstance();
        // Every request made through loginNetInf carries this header map, together with the access
        // cookie loaded by AuthTokenHelper. registerNetInf is built without either.
        HashMap<String,String> headers=new HashMap<>();
        headers.put("agent","mobile");
        // Both interfaces point at the same service. The registration calls and the phone check go
        // through registerNetInf, and the code request goes through loginNetInf.
        registerNetInf=new ISRestAdapter<RegisterNetInf>(this,"register.service.example:32301",RegisterNetInf.class).create();
        loginNetInf=new CustomRestAdapter<LoginNetInf>(this,"register.service.example:32301",LoginNetInf.class)
                .setCookie(AuthTokenHelper.loadHttpCookie("access","","register.service.example:32301"),headers).create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the tab highlight when returning from the agent or unit screen, which had moved
        // it.
        selectedTv(0);
    }

    @Override
    public void initEvent() {

        edtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The server check runs only once all 11 digits are present. Each later edit that
                // brings the length back to 11 sends a fresh query.
                if (s.length() == 11){
                    if (registerNetInf == null)
                        return;

                    // The request asks the server to query whether this account already exists as
                    // a public-type user.
                    final ModuleCheckRequest request=new ModuleCheckRequest();
                    ModuleCheckRequest.OptionsBean options=new ModuleCheckRequest.OptionsBean();
                    options.setOpt("query");
                    options.setType("dao");

                    request.setOptions(options);

                    request.setAccount(s.toString());
                    request.setType("public");
                    registerNetInf.checkPhone(request)
                            .enqueue(new ISCallback<ModuleLoginCheckBean>(RegisterActivity.this,ModuleLoginCheckBean.class) {
                                @Override
                                public void onSuccess(int i, ModuleLoginCheckBean moduleCheckBean) {
                                    try {
                                        ModuleLoginCheckBean.OptionsBean options=moduleCheckBean.getOptions();
                                        // Result code 1 with account type "portal" means an
                                        // existing account, so its data is passed on to prefill
                                        // the form. Code 1 with any other account type, or a
                                        // missing account, unlocks the form. Any other code also
                                        // unlocks the form and shows the server's error message.
                                        if (options.getCode() == 1){
                                            if (moduleCheckBean.getAccountInfo() != null &&
                                                    "portal".equals(moduleCheckBean.getAccountInfo().getAccountType())){
                                                // The result is routed through the handler rather
                                                // than changing views here, so canEditUI and the
                                                // needEncryp update always run on the main thread.
                                                Message message = handler.obtainMessage(MSG_NOT_ALLOW_EDIT,moduleCheckBean.getAccountInfo());
                                                handler.sendMessage(message);
                                            }else {
                                                Message message = handler.obtainMessage(MSG_ALLOW_EDIT);
                                                handler.sendMessage(message);
                                            }
                                        }else{
                                            Message message = handler.obtainMessage(MSG_ALLOW_EDIT);
                                            handler.sendMessage(message);
                                            Toast.makeText(RegisterActivity.this,options.getErrorMsg(),Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(NetErrorKind netErrorKind, String s) {

                                }
                            });
                }

            }
        });

        textCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone=edtPhoneNumber.getText().toString().trim();

                boolean inputPWD= Utils.isPassword(edtPassword.getText().toString().trim());

                boolean pwdAgain= Utils.isPassword(edtPasswordAgain.getText().toString().trim());
                boolean pwdSame= edtPassword.getText().toString().trim().equals(edtPasswordAgain.getText().toString().trim());

                // StrUtil.isNotEmpty is negated here, so this branch handles an empty,
                // whitespace-only phone number.
                if (!StrUtil.isNotEmpty(phone)) {
                    Toast.makeText(RegisterActivity.this,getString(R.string.module_login_user_hint_tip),Toast.LENGTH_SHORT).show();
                    return;
                }

                // The input filter stops the length at 11, so in practice the phone number must be
                // exactly 11 characters.
                if (phone.length() < 11) {
                    Toast.makeText(RegisterActivity.this,"手机号码必须是11位",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Password rules are checked only while needEncryp is true. When a portal
                // account's password has been prefilled, it is not tested against
                // Utils.isPassword.
                if (needEncryp){
                    if (!inputPWD || !pwdAgain) {
                        Toast.makeText(RegisterActivity.this,getString(R.string.module_login_error_account_rule_pwd),Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!pwdSame) {
                        Toast.makeText(RegisterActivity.this,getString(R.string.module_login_error_account_diff_pwd),Toast.LENGTH_SHORT).show();
                        return;
                    }
                }



                IdentifyCodeBean bean=new IdentifyCodeBean();
                IdentifyCodeBean.ParamsBean params=new IdentifyCodeBean.ParamsBean();
                params.setAccount(phone);
                params.setAccountType("public");
                bean.setParams(params);
                Call<IdentifyResult> call=loginNetInf.reqIdentifyCode(bean);
                // The button is disabled and the countdown started before the server answers, so
                // repeated taps cannot send several requests.
                textCaptcha.setEnabled(false);

                // Example: a tap sets 120 and shows "120". The runnable then shows 119, 118 and so
                // on, once per second, until it reaches 0 and restores the prompt text.
                countDown=120;
                textCaptcha.setText(String.valueOf(countDown));
                countDown();
                call.enqueue(new ISCallback<IdentifyResult>(RegisterActivity.this,IdentifyResult.class) {
                    @Override
                    public void onSuccess(int i, IdentifyResult identifyResult) {

                        if (identifyResult != null && identifyResult.getResult() != null &&
                                "0".equals(identifyResult.getResult().trim())){
                            Toast.makeText(RegisterActivity.this,getString(R.string.module_login_suc_identify),Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(RegisterActivity.this,getString(R.string.module_login_error_identify_error),Toast.LENGTH_SHORT).show();
                            // On failure the button is enabled at once, but the running countdown
                            // is cut to 10. The digits then count down from 9, and the prompt text
                            // returns about ten seconds later unless the user taps again first.
                            countDown=10;
                            textCaptcha.setEnabled(true);
                        }

                    }

                    @Override
                    public void onFailure(NetErrorKind netErrorKind, String s) {
                        Toast.makeText(RegisterActivity.this,getString(R.string.module_login_error_identify_error),Toast.LENGTH_SHORT).show();
                        countDown=10;
                        textCaptcha.setEnabled(true);
                    }
                });
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInput shows its own toast for the first failing check, so this click only
                // needs to stop.
                if (!checkInput()) {
                    return;
                } else {
                    if (registerNetInf == null)
                        return;
                    // The progress dialog is dismissed in both callbacks; if registerNetInf is
                    // null the method returns before it is shown.
                    pd.show();
                    final RegistBean p=new RegistBean();
                    p.setAccount(edtPhoneNumber.getText().toString().trim());

                    p.setName(edt_name.getText().toString().trim());
                    p.setIdno(edt_idcard.getText().toString().trim());

                    // In the unlocked state the password is sent as the Base64 MD5 digest from
                    // CrytogramUtil. For a prefilled portal account the field text is sent as it
                    // stands.
                    if (needEncryp){
                        p.setPwd(CrytogramUtil.encrypt(edtPassword.getText().toString().trim(),"MD5"));
                    } else {
                        p.setPwd(edtPassword.getText().toString().trim());
                    }

                    p.setValidateCode(edtCaptcha.getText().toString().trim());
                    p.setType("public");

                    // The call is kept in a field so onDestroy can cancel it and onFailure can
                    // tell a cancellation from a real failure.
                    tokenCall=registerNetInf.pReg(p);
                    tokenCall.enqueue(new ISCallback<PAuthToken>(RegisterActivity.this,PAuthToken.class) {
                        @Override
                        public void onSuccess(int i, PAuthToken pAuthToken) {

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            // Registration succeeds only when the token's options code is 1.
                            // Otherwise the server's error message is shown, or a fixed failure
                            // text when the token or its options are missing.
                            if (pAuthToken == null || pAuthToken.getOptions() == null ||
                                    pAuthToken.getOptions().getCode() != 1) {
                                Toast.makeText(RegisterActivity.this,pAuthToken == null || pAuthToken.getOptions() == null ? "注册失败" : String.valueOf(pAuthToken.getOptions().getErrorMsg()),Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                Toast.makeText(RegisterActivity.this,"注册成功",Toast.LENGTH_SHORT).show();
                                finish();
                            }


                        }

                        @Override
                        public void onFailure(NetErrorKind netErrorKind, String s) {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            // A failed registration marks the stored singleton as not logged in;
                            // onPause persists that change.
                            singleton.setLogin(false);
                            // Failures caused by cancelling in onDestroy stay silent, and so does
                            // an empty error text.
                            if (!tokenCall.isCanceled()) {
                                if (!s.isEmpty()) {
                                    showToast(s);
                                }
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Removing the pending tick before posting keeps at most one tick queued on textCaptcha. This
     * holds even when the click handler restarts the countdown while one is already running.
     */
    private void countDown() {
        if (countDownRunnable == null) {
            countDownRunnable = new CountDownRunnable();
        }
        textCaptcha.removeCallbacks(countDownRunnable);
        textCaptcha.postDelayed(countDownRunnable, 1000);

    }

    /**
     * Each run lowers countDown by one. It then either schedules the next tick through countDown()
     * or, at zero, resets the counter to 120, enables the button and restores its prompt text.
     */
    private class CountDownRunnable implements Runnable {
        @Override
        public void run() {
            countDown--;
            if (countDown == 0) {
                countDown=120;
                textCaptcha.setEnabled(true);
                textCaptcha.setText(R.string.module_login_send_identify_code_tip);
            }else{
                textCaptcha.setText(String.valueOf(countDown));
                countDown();
            }
        }
    }

    /**
     * Shows a toast for at most one problem, an empty number first and then a wrong length. It
     * returns true only when the number is non-empty and Utils.isMobileNoLength accepts it.
     */
    protected boolean checkPhone() {
        boolean phoneEmpty=false;
        boolean phoneRight=false;
        boolean phoneNumberLength=false;

        String phone=edtPhoneNumber.getText().toString().trim();
        phoneEmpty= StrUtil.isNotEmpty(phone);
        phoneNumberLength= Utils.isMobileNoLength(phone);

        if (!phoneEmpty) {
            Toast.makeText(this, getString(R.string.module_login_error_account_no_phone), Toast.LENGTH_SHORT).show();
        } else if (!phoneNumberLength) {
            Toast.makeText(this, getString(R.string.module_login_error_account_error_phone), Toast.LENGTH_SHORT).show();
        }
        phoneRight= phoneEmpty && phoneNumberLength;
        return phoneRight;

    }

    protected boolean checkInput() {
        boolean flag=false;
        boolean passwordEmpty=false;
        boolean passwordAgainEmpty=false;
        boolean prompt_String_Empty=false;
        boolean inputPWD=false;
        boolean pwdSame=false;
        boolean pwdAgain=false;
        boolean IdnoEmpty=false;

        String password=edtPassword.getText().toString().trim();

        String passwordAgain=edtPasswordAgain.getText().toString().trim();
        String prompt_String=edtCaptcha.getText().toString().trim();
        // The value checked under the Idno name is read from the name field, not the ID-card
        // field, so only the name is required here.
        String Idno = edt_name.getText().toString().trim();

        passwordEmpty=StrUtil.isNotEmpty(password);
        passwordAgainEmpty=StrUtil.isNotEmpty(passwordAgain);
        prompt_String_Empty=StrUtil.isNotEmpty(prompt_String);
        inputPWD= Utils.isPassword(password);
        pwdAgain= Utils.isPassword(passwordAgain);

        pwdSame=password.equals(passwordAgain);

        IdnoEmpty=StrUtil.isNotEmpty(Idno);


        // The toast chain reports only the first failure, in this order: code, password, password
        // rule, repeated password, its rule, mismatch, name. The phone number is not part of the
        // chain.
        if(!prompt_String_Empty){
            Toast.makeText(this,getString(R.string.module_login_error_card_verify_code_empty),Toast.LENGTH_SHORT).show();
        }else if(!passwordEmpty){
            Toast.makeText(this,getString(R.string.module_login_error_account_no_pwd),Toast.LENGTH_SHORT).show();
        }else if(!inputPWD){
            Toast.makeText(this,getString(R.string.module_login_error_account_rule_pwd),Toast.LENGTH_SHORT).show();
        }else if(!passwordAgainEmpty){
            Toast.makeText(this,getString(R.string.module_login_error_account_no_pwd_again),Toast.LENGTH_SHORT).show();
        }else if (!pwdAgain) {
            Toast.makeText(this,getString(R.string.module_login_error_account_rule_pwd),Toast.LENGTH_SHORT).show();
        }else if (!pwdSame) {
            Toast.makeText(this,getString(R.string.module_login_error_account_diff_pwd),Toast.LENGTH_SHORT).show();
        }else if (!IdnoEmpty) {
            Toast.makeText(this,getString(R.string.module_login_input_name),Toast.LENGTH_SHORT).show();
        }

        // Because && short-circuits, checkPhone runs only when the code and both passwords pass.
        // Its own phone toast therefore appears only in that case, even when the name is empty.
        flag=prompt_String_Empty && passwordEmpty && passwordAgainEmpty && inputPWD && pwdAgain
                && pwdSame && checkPhone() && IdnoEmpty;
        return flag;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown tick so the runnable does not keep posting and updating textCaptcha
        // after the screen is gone.
        onBack();

        if (phoneSmsCall != null)
            phoneSmsCall.cancel();
        if (tokenCall != null)
            tokenCall.cancel();

    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread. Messages from the phone-check callback are therefore handled where views can be
     * changed.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch(msg.what){
                case MSG_NOT_ALLOW_EDIT:
                    // The portal state is recorded before canEditUI runs, so a later unlock
                    // message can tell that the prefilled fields must be cleared.
                    needEncryp = false;
                    ModuleLoginCheckBean.AccountInfoBean bean = (ModuleLoginCheckBean.AccountInfoBean) msg.obj;
                    canEditUI(bean);
                    break;
                case MSG_ALLOW_EDIT:
                    canEditUI(null);
                    break;
            }
        }
    };

    /**
     * With account data, it locks the name and both password fields and fills them, using empty
     * text for null values. Without data, it unlocks them and clears them only when leaving the
     * portal state, then marks the state as unlocked again. An unlock that follows another unlock
     * keeps whatever the user typed.
     */
    private void canEditUI(ModuleLoginCheckBean.AccountInfoBean bean) {
        if (bean != null) {
            setEnable(false);
            edt_name.setText(bean.getName() == null ? "" : bean.getName());
            edtPassword.setText(bean.getPwd() == null ? "" : bean.getPwd());
            edtPasswordAgain.setText(bean.getPwd() == null ? "" : bean.getPwd());
        } else {
            setEnable(true);
            if (!needEncryp){
                edt_name.setText("");
                edtPassword.setText("");
                edtPasswordAgain.setText("");
            }
            needEncryp = true;
        }
    }

    private void setEnable(boolean isable) {
        edt_name.setEnabled(isable);
        edtPasswordAgain.setEnabled(isable);
        edtPassword.setEnabled(isable);
    }



    /**
     * True while the form is unlocked: the code request then checks password rules and
     * registration sends a digest. The handler sets it to false for a portal account, and
     * canEditUI sets it back to true.
     */
    private boolean needEncryp=true;

    public static class CrytogramUtil {

        /**
         * 按指定摘要算法计算字符串摘要, 返回Base64编码结果; 算法不可用时返回原串
         */
        public static String encrypt(String strSrc, String encName) {
            MessageDigest md = null;
            String strDes = null;

            String algorithm = encName;

            // getBytes uses the platform default charset, which is UTF-8 on Android, so the same
            // text always gives the same digest there.
            byte[] bt = strSrc.getBytes();
            try {
                md = MessageDigest.getInstance(algorithm);
                md.reset();
                md.update(bt);
                byte[] digest = md.digest();

                // NO_WRAP leaves out line breaks. For MD5 the 16-byte digest becomes a
                // 24-character string ending in "==".
                strDes = Base64.encodeToString(digest,Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return strSrc;
            }
            return strDes;
        }
    }

    /**
     * Cancels any pending countdown tick on textCaptcha; onDestroy calls it.
     */
    public void onBack(){
        textCaptcha.removeCallbacks(countDownRunnable);
    }
}
