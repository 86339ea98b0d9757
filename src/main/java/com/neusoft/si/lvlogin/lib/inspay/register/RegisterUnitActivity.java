/*
 * Runs the registration screen for a purchasing unit: the user enters a phone number, requests an
 * SMS code, fills unit, contact, password and area fields, and submits them to the register
 * service, which on success opens LoginActivity. A six-digit code typed next to an eleven-digit
 * phone starts an account check. Its answer, routed through the shared Handler, either keeps a
 * blank form, prefills from an existing account, or leaves for login. The area is picked level by
 * level in a popup: list1 holds the path, list2 the children, and list3 the committed path read on
 * submit.
 */
package com.neusoft.si.lvlogin.lib.inspay.register;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.CustomRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.adapter.CityAdapter;
import com.neusoft.si.lvlogin.lib.inspay.bean.IdentifyResult;
import com.neusoft.si.lvlogin.lib.inspay.bean.ModuleCheckRequest;
import com.neusoft.si.lvlogin.lib.inspay.bean.ModuleCityResBean;
import com.neusoft.si.lvlogin.lib.inspay.bean.ModuleCommonRequest;
import com.neusoft.si.lvlogin.lib.inspay.bean.ModuleLoginCheckBean;
import com.neusoft.si.lvlogin.lib.inspay.bean.PhoneSmsDTO;
import com.neusoft.si.lvlogin.lib.inspay.bean.RegisterUnitBean;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.global.LoginActivity;
import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;
import com.neusoft.si.lvlogin.lib.inspay.manager.login.LoginManager;
import com.neusoft.si.lvlogin.lib.inspay.net.login.IdentifyCodeBean;
import com.neusoft.si.lvlogin.lib.inspay.net.login.LoginNetInf;
import com.neusoft.si.lvlogin.lib.inspay.net.register.RegisterNetInf;
import com.neusoft.si.lvlogin.lib.inspay.pic.ModuleLoginMultiFunForProcessBaseAct;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.inspay.util.StatusBarCompat;
import com.neusoft.si.lvlogin.lib.inspay.util.Utils;
import com.neusoft.si.lvlogin.lib.inspay.util.VerifyUtil;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.LoginAgent.LoginAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Extends a base activity that supplies the progress dialog (showPd, dismissPd), the
 * pick-or-capture image window and the onUploadResult callback used by the upload row.
 */
public class RegisterUnitActivity extends ModuleLoginMultiFunForProcessBaseAct {

    private TextView edtArea;
    private EditText eAddress;
    private LinearLayout llArea;
    private EditText edtPasswordAgain;
    private EditText edtPassword;
    private EditText edtCaptcha;
    private TextView textCaptcha;
    private EditText edtPhoneNumber;
    private EditText edt_name;
    private EditText edt_society_name;
    private EditText etUnitName;
    private Button btnNext;
    private View view1;
    private View view2;
    /**
     * Two-digit unit type code set by showListDialog; it stays null until a type is chosen, and
     * checkInput rejects that when needEncryp is true.
     */
    private String UNIT_PRO_TAG;
    private static final String TAG = RegisterUnitActivity.class.getSimpleName();
    /**
     * Parent code sent on the first area request each time the area row is tapped, so the popup
     * always starts from the same top level.
     */
    private String aar001 = "501000000000";
    /**
     * Area path chosen so far in the popup, one entry per level; cleared when the popup is
     * dismissed.
     */
    final List<ModuleCityResBean.BodyBean.DataBeanX.DataBean> list1 = new ArrayList<>();
    /**
     * Children returned by the most recent area request, shown in the popup's second list.
     */
    final List<ModuleCityResBean.BodyBean.DataBeanX.DataBean> list2 = new ArrayList<>();
    private CityAdapter cityAdapter1, cityAdapter2;
    private PopupWindow popupWindow;
    /**
     * Handler message codes; each needs a distinct value because handleMessage switches on
     * msg.what alone.
     */
    private static final int HANDLER_CITY_SUCCESS = 13568;
    private static final int HANDLER_CITY_SUCCESS_NO_DATA = 13569;
    private static final int HANDLER_CITY_SUCCESS_ERROR = 13570;
    private static final int HANDLER_CITY_ERROR = 13571;
    private static final int MSG_NOT_ALLOW_EDIT = 13572;
    /**
     * Level code (aar033) treated as the last level: picking such an item closes the popup, and
     * checkArea requires the final chosen area to carry it.
     */
    private final String XIAN_TAG = "50";
    private static final int MSG_ALLOW_EDIT = 13573;
    private static final int MSG_ALLOW_EDIT_PUBLIC = 13574;
    /**
     * Area path committed when the popup closed with a non-empty list1; its last entry's aar001
     * becomes the submitted xfa027.
     */
    private List<ModuleCityResBean.BodyBean.DataBeanX.DataBean> list3 = new ArrayList<>();
    private LinearLayout llPwd, llPwdAgain;
    /**
     * True for a new registration: passwords are hashed and the whole form is checked. The account
     * check sets it false for an existing account, after which only the phone is required and the
     * password is sent as it stands.
     */
    private boolean needEncryp = true;
    private LinearLayout llUnitPro;
    /**
     * Seconds left before the send-code label is re-enabled; shared by the click handler, the
     * network callbacks and CountDownRunnable.
     */
    private int countDown;
    private TextView tvUnitPro;
    private LoginAgent agent;
    private LoginRunConfig config;
    private LoginNetInf loginNetInf;
    private LinearLayout llUpLoad;
    private TextView tvUp;
    /**
     * Attachment list built by the last upload; null before any upload and empty if the last
     * upload returned no id.
     */
    private List<RegisterUnitBean.Xf08Bean> listBean;
    /**
     * Area code taken from an existing account by canEditUI; used for xfa027 only when list3 is
     * empty, and cleared whenever a new popup path is committed.
     */
    private String unitcode = "";

    /**
     * One tick of the resend countdown: decrements countDown and either reschedules itself through
     * countDown() or, at zero, resets the counter to 120 and restores the send label. Starting at
     * 120 the label shows 119 after one second, and the button returns after 120 ticks.
     */
    private class CountDownRunnable implements Runnable {

        @Override
        public void run() {
            countDown--;
            if (countDown == 0) {
                countDown = 120;
                textCaptcha.setEnabled(true);
                textCaptcha.setText(R.string.module_login_send_identify_code_tip);
            } else {
                textCaptcha.setText(String.valueOf(countDown));
                countDown();
            }
        }
    }

    /**
     * Schedules the next tick one second later on textCaptcha; removing pending callbacks first
     * keeps at most one tick queued, so repeated calls do not speed up the count.
     */
    private void countDown() {
        if (countDownRunnable == null) {
            countDownRunnable = new CountDownRunnable();
        }
        textCaptcha.removeCallbacks(countDownRunnable);
        textCaptcha.postDelayed(countDownRunnable, 1000);
    }

    /**
     * Created lazily by countDown() and also used by onBack to stop the ticks.
     */
    private CountDownRunnable countDownRunnable;
    private VerifyUtil utils;
    private EditText edt_idcard;
    private PhoneSmsDTO phoneSmsDTO;
    private LoginSingleton singleton;
    private Call<PhoneSmsDTO> phoneSmsCall;
    private Call<PAuthToken> tokenCall;
    private RegisterNetInf registerNetInf;

    /**
     * Views are bound before initData and initEvent, because the listeners set in initEvent touch
     * both the views and the network interfaces. If reading the config or storage throws, the
     * exception is only printed and config, singleton and agent stay null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.module_login_register_unit_activity);
        StatusBarCompat.getInstance().setStatusBarColor(this, R.color.action_bar_blue);
        // 状态栏白色
        StatusBarCompat.getInstance().setStatusBarLightMode(this, false);
        // The action bar back button simply closes this screen.
        SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterUnitActivity.this.finish();
            }
        }, "采购单位注册");
        try {
            config = LoginConfigProxy.getInstance().getRunConfig();
            String storageName = config.getStorageName();
            // The singleton is loaded from the storage named in the run config and written back
            // through the same factory in onPause.
            singleton = StorageFactory.getFactory(storageName).getSingleton(
                    this, LoginSingleton.class);
            agent = LoginManager.getAgent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        initData();
        initEvent();
    }

    /**
     * Anchors the inherited pick-or-capture window on the root layout.
     */
    @Override
    public void showSelectOrCaptureWindow() {
        View view = findViewById(R.id.ll_base);
        showSelectOrCaptureWindow(view);
    }

    /**
     * Builds a one-element attachment list from the returned id and name with fixed type fields;
     * an empty id leaves the list empty and shows a failure label. Each upload replaces the
     * earlier list, so only the latest file is submitted.
     */
    @Override
    protected void onUploadResult(boolean result, Map<String, String> info) {
        final String id = info.get("id");
        final String name = info.get("name");
        listBean = new ArrayList<>();
        RegisterUnitBean.Xf08Bean bean = new RegisterUnitBean.Xf08Bean();
        bean.setXfa115("2");
        bean.setXfa048("1");
        bean.setXfa130(name);
        bean.setXfa026(id);
        if (!StrUtil.isEmpty(id)) {
            listBean.add(bean);
        }
        // The label change is posted to the main thread so this callback may be delivered on any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvUp.setText(StrUtil.isEmpty(id) ? "上传失败" : "上传成功");
            }
        });
        dismissPd();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this screen with the shared ActivityManager each time it becomes visible.
        ActivityManager.getInstance().setActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String storageName = this.config.getStorageName();
        StorageFactory.getFactory(storageName).persistSingleton(
                this, singleton);
        utils.removeVerify(textCaptcha);
    }

    @Override
    public void initView() {
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        btnNext = (Button) this.findViewById(R.id.btn_next);
        edtPasswordAgain = (EditText) this.findViewById(R.id.edt_password_again);
        edtPassword = (EditText) this.findViewById(R.id.edt_password);
        textCaptcha = (TextView) this.findViewById(R.id.text_Captcha);
        edtCaptcha = (EditText) this.findViewById(R.id.edt_Captcha);
        edtPhoneNumber = (EditText) this.findViewById(R.id.edt_phone_number);
        edt_name = (EditText) this.findViewById(R.id.edt_name);
        edt_society_name = (EditText) this.findViewById(R.id.edt_society_name);

        // Length caps: 16 characters for both passwords and 11 for the phone, so the send-code
        // check that rejects lengths under 11 leaves exactly 11 as the only accepted length.
        edtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        edtPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        edtPasswordAgain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        llUnitPro = (LinearLayout) this.findViewById(R.id.ll_unit_pro);
        tvUnitPro = (TextView) this.findViewById(R.id.module_login_tv_unit_pro);
        etUnitName = (EditText) this.findViewById(R.id.edt_unit_name);
        llArea = (LinearLayout) this.findViewById(R.id.ll_area);
        llUpLoad = (LinearLayout) this.findViewById(R.id.ll_upload);
        edtArea = (TextView) this.findViewById(R.id.edt_area);
        eAddress = (EditText) this.findViewById(R.id.edt_street_number);
        llPwd = ((LinearLayout) this.findViewById(R.id.ll_password));
        llPwdAgain = ((LinearLayout) this.findViewById(R.id.ll_password_again));
        tvUp = ((TextView) this.findViewById(R.id.edt_per_up));
    }

    @Override
    public void initData() {
        utils = VerifyUtil.getInstance();
        // Register calls use ISRestAdapter, while the SMS-code interface is built with
        // CustomRestAdapter carrying the stored access cookie and an agent: mobile header.
        Map<String, String> mHeads = new HashMap<>();
        mHeads.put("agent", "mobile");
        registerNetInf = new ISRestAdapter<>(RegisterUnitActivity.this,
                "register.example:32301", RegisterNetInf.class).create();
        loginNetInf = new CustomRestAdapter<>(this,
                "register.example:32301", LoginNetInf.class)
                .setCookie(AuthTokenHelper.loadHttpCookie("access", "", "register.example:32301"),
                        mHeads).create();
    }

    @Override
    public void initEvent() {
        // Account check: runs on every edit of the code field but sends a request only when the
        // phone has 11 characters and the code exactly 6, so typing the sixth digit sends it. The
        // answer becomes a Handler message, and the form changes happen in handleMessage.
        edtCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edtPhoneNumber.getText().toString().trim().length() != 11 || s.length() != 6) {
                    return;
                }
                if (registerNetInf == null) return;
                ModuleCheckRequest checkRequest = new ModuleCheckRequest();
                ModuleCheckRequest.OptionsBean optionsBean = new ModuleCheckRequest.OptionsBean();
                optionsBean.setOpt("query");
                optionsBean.setType("dao");
                checkRequest.setOptions(optionsBean);
                checkRequest.setAccount(edtPhoneNumber.getText().toString().trim());
                checkRequest.setValidateCode(s.toString());
                checkRequest.setType("xfdw");
                registerNetInf.
                        checkPhone(checkRequest)
                        .enqueue(new ISCallback<ModuleLoginCheckBean>(RegisterUnitActivity.this, ModuleLoginCheckBean.class) {
                            @Override
                            public void onSuccess(int requestCode, ModuleLoginCheckBean checkBean) {
                                try {
                                    ModuleLoginCheckBean.OptionsBean optionsBean1 = checkBean.getOptions();
                                    // Code 1 means the check ran: no account info means a new
                                    // account, a portal account is sent to login, and any other
                                    // account is prefilled for completion.
                                    if (optionsBean1.getCode() == 1) {
                                        if (checkBean.getAccountInfo() == null) {
                                            // 账号没有注册，编辑就行了
                                            Message message = handler.obtainMessage(MSG_ALLOW_EDIT);
                                            handler.sendMessage(message);
                                        } else if (checkBean.getAccountInfo() != null && "portal".equals(checkBean.getAccountInfo().getAccountType())) {
                                            // 门户账号，直接去登录
                                            Message message = handler.obtainMessage(MSG_NOT_ALLOW_EDIT, checkBean.getAccountInfo());
                                            handler.sendMessage(message);
                                        } else {
                                            // 采购用户
                                            Message message = handler.obtainMessage(MSG_ALLOW_EDIT_PUBLIC, checkBean.getAccountInfo());
                                            handler.sendMessage(message);
                                        }
                                    } else {
                                        // A refused check still opens the form for a new account
                                        // and shows the server's message.
                                        Message message = handler.obtainMessage(MSG_ALLOW_EDIT);
                                        handler.sendMessage(message);
                                        Toast.makeText(RegisterUnitActivity.this, optionsBean1.getErrorMsg(), Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            // Transport failures leave the form as it is.
                            @Override
                            public void onFailure(NetErrorKind kind, String errorMsg) {
                            }
                        });
            }
        });
        // The upload row opens the inherited pick-or-capture window; the result comes back in
        // onUploadResult.
        llUpLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectOrCaptureWindow();
            }
        });
        // Opens the area picker. The top-level request is enqueued before showPop creates the
        // adapters, but its result reaches the Handler on the main looper only after this click
        // returns, so cityAdapter2 exists by then.
        llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showPd();
                requestCityData(aar001);
                showPop(v);

            }
        });
        // Send-code button: checks the phone and, for a new account, both passwords before asking
        // the server to send a code.
        textCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 手机号码
                String phone = edtPhoneNumber.getText().toString().trim();
                // 密码是否合法
                boolean pwdState = Utils.isPassword(edtPassword.getText()
                        .toString().trim());
                // 密码是否合法
                boolean pwdAgainState = Utils.isPassword(edtPasswordAgain
                        .getText().toString().trim());
                // 密码是否相同
                boolean pwdIsNotSame = edtPassword.getText().toString().trim()
                        .equals(edtPasswordAgain.getText().toString().trim());

                if (!StrUtil.isNotEmpty(phone)) {
                    Toast.makeText(RegisterUnitActivity.this,
                            getString(R.string.module_login_user_hint_tip),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone.length() < 11) {
                    Toast.makeText(RegisterUnitActivity.this, "手机号码必须是11位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (needEncryp) {
                    if (!pwdState || !pwdAgainState) {
                        Toast.makeText(RegisterUnitActivity.this,
                                getString(R.string.module_login_error_account_rule_pwd),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!pwdIsNotSame) {
                        Toast.makeText(RegisterUnitActivity.this,
                                getString(R.string.module_login_error_account_diff_pwd),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // 发送请求获取验证码 注册 / 忘记密码去获取验证码
                IdentifyCodeBean bean = new IdentifyCodeBean();
                IdentifyCodeBean.ParamsBean paramsBean = new IdentifyCodeBean.ParamsBean();
                paramsBean.setAccount(phone);
                // 注册和忘记密码，是这个public标识
                paramsBean.setAccountType("public");
                bean.setParams(paramsBean);
                Call<IdentifyResult> call = loginNetInf.reqIdentifyCode(bean);
                // The countdown starts before the answer arrives, so the button stays disabled
                // while the request is pending.
                textCaptcha.setEnabled(false);
                countDown = 120;
                textCaptcha.setText(String.valueOf(countDown));
                countDown();
                call.enqueue(new ISCallback<IdentifyResult>(RegisterUnitActivity.this, IdentifyResult.class) {
                    @Override
                    public void onSuccess(int requestCode, IdentifyResult identifyResult) {
                        // A result text of "0" means the code was sent.
                        if (identifyResult != null
                                && identifyResult.getResult() != null
                                && "0".equals(identifyResult
                                .getResult().trim())) {
                            Toast.makeText(RegisterUnitActivity.this,
                                    getString(R.string.module_login_suc_identify),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RegisterUnitActivity.this,
                                    getString(R.string.module_login_error_identify_error),
                                    Toast.LENGTH_SHORT).show();
                            // On a refused request the button is re-enabled and the running
                            // countdown drops to 10, so the label counts 9 down to 1 and then
                            // shows the send text again with the counter reset to 120.
                            countDown = 10;
                            textCaptcha.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(NetErrorKind kind, String errorMsg) {
                        // A transport failure gets the same recovery as a refused request.
                        Toast.makeText(RegisterUnitActivity.this,
                                getString(R.string.module_login_error_identify_error),
                                Toast.LENGTH_SHORT).show();
                        countDown = 10;
                        textCaptcha.setEnabled(true);
                    }
                });
            }
        });

        // Submits the registration once checkInput passes; the phone number doubles as the account
        // name.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkInput()) return;
                if (registerNetInf == null) return;
                showPd();
                RegisterUnitBean bean = new RegisterUnitBean();
                RegisterUnitBean.OptionsBean optionsBean = new RegisterUnitBean.OptionsBean();
                optionsBean.setOpt("query");
                bean.setOptions(optionsBean);
                bean.setAccount(edtPhoneNumber.getText().toString().trim());
                bean.setXfa023(edt_name.getText().toString().trim());
                // A new account sends the Base64 MD5 digest of the password; an existing account's
                // password, filled in by canEditUI, is sent unchanged.
                if (needEncryp) {
                    bean.setPassword(CrytogramUtil.encrypt(edtPassword
                            .getText().toString().trim(), "MD5"));
                } else {
                    bean.setPassword(edtPassword
                            .getText().toString().trim());
                }
                bean.setValidateCode(edtCaptcha.getText().toString().trim());
                bean.setXfa025(eAddress.getText().toString().trim());
                bean.setXfa022(etUnitName.getText().toString().trim());
                bean.setXfa021(edt_society_name.getText().toString().trim());
                bean.setXfa154(UNIT_PRO_TAG);
                bean.setXf08(listBean);
                // xfa027 is the last level of the committed area path. When needEncryp is true,
                // checkInput has already required list3 to be non-empty, so the unitcode fallback
                // and the empty-area toast are reached only for an existing account.
                if (list3.size() > 0) {
                    bean.setXfa027(list3.get(list3.size() - 1).getAar001());
                } else {
                    if (!TextUtils.isEmpty(unitcode)) {
                        bean.setXfa027(unitcode);
                    } else {
                        Toast.makeText(RegisterUnitActivity.this, "行政区划不能为空", Toast.LENGTH_SHORT).show();
                        dismissPd();
                        return;
                    }
                }
                bean.setType("xfdw");
                tokenCall = registerNetInf.unitRegister(bean);
                tokenCall.enqueue(new ISCallback<PAuthToken>(RegisterUnitActivity.this, PAuthToken.class) {
                    @Override
                    public void onSuccess(int requestCode, PAuthToken token) {
                        dismissPd();
                        // Registration counts as successful only when the returned options carry
                        // code 1; the screen then closes and opens LoginActivity.
                        if (token != null && token.getOptions() != null && token.getOptions().getCode() == 1) {
                            Toast.makeText(RegisterUnitActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                            RegisterUnitActivity.this.finish();
                            Intent intent = new Intent();
                            intent.setClass(RegisterUnitActivity.this, LoginActivity.class);
                            intent.setFlags(0x10008000);
                            startActivity(intent);
                        } else {
                            // Shows the server's error text, or a generic failure text when the
                            // reply or its options are missing.
                            Toast.makeText(RegisterUnitActivity.this, token == null || token.getOptions() == null ? "注册失败" : String.valueOf(token.getOptions().getErrorMsg()), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(NetErrorKind kind, String errorMsg) {
                        dismissPd();
                        // A failure marks the singleton as logged out; canceled calls, such as
                        // those canceled in onDestroy, and empty messages show no toast.
                        singleton.setLogin(false);
                        if (!tokenCall.isCanceled() && !errorMsg.isEmpty()) {
                            showToast(errorMsg);
                        }
                    }
                });
            }
        });
        // The unit type row opens the fixed list of unit types.
        llUnitPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListDialog();
            }
        });
    }

    /**
     * Validates the phone with Utils.isMobileNoLength, toasting the first problem found; returns
     * true only when the phone is non-empty and that check passes.
     */
    protected boolean checkPhone() {
        String phone = edtPhoneNumber.getText().toString().trim();
        boolean phoneNotEmpty = StrUtil.isNotEmpty(phone);
        boolean phoneLength = Utils.isMobileNoLength(phone);
        boolean checkPhone = false;
        // 手机号是否为空
        if (!phoneNotEmpty) {
            Toast.makeText(
                    RegisterUnitActivity.this,
                    getString(R.string.module_login_error_account_no_phone),
                    Toast.LENGTH_SHORT).show();
        } else if (!phoneLength) { // 手机号格式是否正确
            Toast.makeText(
                    RegisterUnitActivity.this,
                    getString(R.string.module_login_error_account_error_phone),
                    Toast.LENGTH_SHORT).show();
        }
        checkPhone = phoneNotEmpty && phoneLength;
        return checkPhone;
    }

    /**
     * For a new account the else-if chain toasts only the first failing field, in this order:
     * code, password, password rule, unit name, confirm password, society name, unit type, confirm
     * rule, match, contact name, phone, address. The final conjunction also calls checkPhone and
     * checkArea, which toast on their own. Because of short-circuiting they run only when every
     * earlier term holds, so a second toast can follow the chain's. For an existing account only a
     * non-empty phone is required.
     */
    protected boolean checkInput() {
        String pwd = edtPassword.getText().toString().trim();
        String pwdAgain = edtPasswordAgain.getText().toString().trim();
        String captcha = edtCaptcha.getText().toString().trim();
        String name = edt_name.getText().toString().trim();
        String address = eAddress.getText().toString().trim();
        String phone = edtPhoneNumber.getText().toString().trim();
        String area = edtArea.getText().toString().trim();
        String unitName = etUnitName.getText().toString().trim();
        String unitProType = UNIT_PRO_TAG;
        String society_name = edt_society_name.getText().toString().trim();
        // 非空判断
        boolean pwdNotEmpty = StrUtil.isNotEmpty(pwd);
        boolean pwdAgainNotEmpty = StrUtil.isNotEmpty(pwdAgain);
        boolean captchaNotEmpty = StrUtil.isNotEmpty(captcha);
        boolean pwdSate = Utils.isPassword(pwd);
        boolean pwdAgainSate = Utils.isPassword(pwdAgain);
        boolean pwdIsNotSame = pwd.equals(pwdAgain);
        boolean nameNotEmpty = StrUtil.isNotEmpty(name);
        boolean phoneNotEmpty = StrUtil.isNotEmpty(phone);
        boolean addressNotEmpty = StrUtil.isNotEmpty(address);
        boolean unitNameNotEmpty = StrUtil.isNotEmpty(unitName);
        boolean societyNameNotEmpty = StrUtil.isNotEmpty(society_name);
        boolean unitProNotEmpty = StrUtil.isNotEmpty(unitProType);
        boolean checkPhone = false;
        if (needEncryp) {
            if (!captchaNotEmpty) { // 验证码是否为空
                Toast.makeText(
                        RegisterUnitActivity.this,
                        getString(R.string.module_login_error_card_verify_code_empty),
                        Toast.LENGTH_SHORT).show();

            } else if (!pwdNotEmpty) { // 密码是否为空
                Toast.makeText(
                        RegisterUnitActivity.this,
                        getString(R.string.module_login_error_account_no_pwd),
                        Toast.LENGTH_SHORT).show();
            } else if (!pwdSate) { // 密码是否合法
                Toast.makeText(
                        RegisterUnitActivity.this,
                        getString(R.string.module_login_error_account_rule_pwd),
                        Toast.LENGTH_SHORT).show();
            } else if (!unitNameNotEmpty) {
                Toast.makeText(
                        RegisterUnitActivity.this,
                        getString(R.string.module_login_error_account_rule_unit_name),
                        Toast.LENGTH_SHORT).show();
            } else if (!pwdAgainNotEmpty) { // 确认密码是否为空
                Toast.makeText(
                        RegisterUnitActivity.this,
                        getString(R.string.module_login_error_account_no_pwd_again),
                        Toast.LENGTH_SHORT).show();
            } else if (!societyNameNotEmpty) {
                Toast.makeText(
                        RegisterUnitActivity.this,
                        getString(R.string.module_login_error_account_rule_society_name),
                        Toast.LENGTH_SHORT).show();
            } else if (!unitProNotEmpty) {
                Toast.makeText(
                        RegisterUnitActivity.this,
                        getString(R.string.module_login_error_account_rule_unit_pro_name),
                        Toast.LENGTH_SHORT).show();
            } else if (!pwdAgainSate) { // 确认密码是否合法
                Toast.makeText(
                        RegisterUnitActivity.this,
                        getString(R.string.module_login_error_account_rule_pwd),
                        Toast.LENGTH_SHORT).show();
            } else if (!pwdIsNotSame) {// 密码和确认密码是否相同
                Toast.makeText(
                        RegisterUnitActivity.this,
                        getString(R.string.module_login_error_account_diff_pwd),
                        Toast.LENGTH_SHORT).show();
            } else if (!nameNotEmpty) {
                Toast.makeText(
                        RegisterUnitActivity.this,
                        getString(R.string.module_login_input_name),
                        Toast.LENGTH_SHORT).show();
            } else if (!phoneNotEmpty) {
                Toast.makeText(
                        this,
                        "请输入联系方式",
                        Toast.LENGTH_SHORT).show();
            } else if (!addressNotEmpty) {
                Toast.makeText(
                        this,
                        "请输入详细地址",
                        Toast.LENGTH_SHORT).show();
            }
            checkPhone = captchaNotEmpty && pwdNotEmpty && pwdAgainNotEmpty && pwdSate && pwdAgainSate && pwdIsNotSame
                    && checkPhone() && nameNotEmpty && checkArea() && phoneNotEmpty && unitProNotEmpty && societyNameNotEmpty
                    && unitNameNotEmpty && addressNotEmpty;
        } else {
            if (!phoneNotEmpty) {
                Toast.makeText(this, "请输入联系方式", Toast.LENGTH_SHORT).show();
            }
            checkPhone = phoneNotEmpty;
        }
        return checkPhone;
    }

    /**
     * Accepts the area only when a path was committed and its last level carries XIAN_TAG; a path
     * ending at any other level code is rejected with the same toast as an empty one.
     */
    private boolean checkArea() {
        if (list3.size() > 0) {
            if (!XIAN_TAG.equals(list3.get(list3.size() - 1).getAar033())) {
                Toast.makeText(
                        RegisterUnitActivity.this,
                        "请选择行政区划到村一级",
                        Toast.LENGTH_SHORT).show();
                return false;
            }

        } else {
            Toast.makeText(
                    RegisterUnitActivity.this,
                    "请选择行政区划到村一级",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Stops pending countdown ticks and cancels outstanding calls; the register failure callback
     * checks isCanceled so a canceled call shows no toast.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        onBack();
        if (phoneSmsCall != null) {
            phoneSmsCall.cancel();
        }
        if (tokenCall != null) {
            tokenCall.cancel();
        }
    }

    /**
     * Queries the children of the given area code through a generic mapper query (namespace plus
     * sqlId, with aaa113 as the condition). Each outcome is forwarded to the Handler: a non-empty
     * list, an empty list, a server error with its message, or a transport failure.
     */
    private void requestCityData(String aar001) {
        ModuleCommonRequest request = new ModuleCommonRequest();
        ModuleCommonRequest.OptionsBean optionsBean = new ModuleCommonRequest.OptionsBean();
        optionsBean.setOpt("query");
        optionsBean.setType("dao");
        request.setOptions(optionsBean);
        ModuleCommonRequest.BodyBean bodyBean = new ModuleCommonRequest.BodyBean();
        ModuleCommonRequest.BodyBean.DataBean data = new ModuleCommonRequest.BodyBean.DataBean();
        data.setNamespace("com.neusoft.biz.business.collection.component.mapper.ComponentMapper");
        data.setSqlId("queryChildOrgCodeList");
        ModuleCommonRequest.BodyBean.DataBean.ConditionsBean conditionsBean = new ModuleCommonRequest.BodyBean.DataBean.ConditionsBean();
        conditionsBean.setAaa113(aar001);
        data.setConditions(conditionsBean);
        bodyBean.setData(data);
        request.setBody(bodyBean);
        registerNetInf.getCitys(request)
                .enqueue(new ISCallback<ModuleCityResBean>(RegisterUnitActivity.this, ModuleCityResBean.class) {
                    @Override
                    public void onSuccess(int requestCode, ModuleCityResBean galaxyCommonRespBean) {
                        if (galaxyCommonRespBean.getOptions().getCode() == 1) {
                            List<ModuleCityResBean.BodyBean.DataBeanX.DataBean> list = galaxyCommonRespBean.getBody().getData().getData();
                            if (list != null && list.size() > 0) {
                                Message message = handler.obtainMessage(HANDLER_CITY_SUCCESS, 0, 0, list);
                                handler.sendMessage(message);
                            } else {
                                Message message = handler.obtainMessage(HANDLER_CITY_SUCCESS_NO_DATA, 1, 0, list);
                                handler.sendMessage(message);
                            }

                        } else {
                            Message message = handler.obtainMessage(HANDLER_CITY_SUCCESS_ERROR, 2, 0, galaxyCommonRespBean.getOptions().getErrorMsg());
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(NetErrorKind kind, String errorMsg) {
                        Message message = handler.obtainMessage(HANDLER_CITY_ERROR, 3, 0, null);
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * With account info, fills name, both passwords and the area label from the account and keeps
     * its unit code. Without it, clears those fields only if the form was prefilled (needEncryp
     * false), then returns to new-account mode.
     */
    private void canEditUI(ModuleLoginCheckBean.AccountInfoBean message) {
        if (message != null) {
            unitcode = message.getUnitCode();
            edt_name.setText(message.getName() == null ? "" : message.getName());
            edtPassword.setText(message.getPwd() == null ? "" : message.getPwd());
            edtPasswordAgain.setText(message.getPwd() == null ? "" : message.getPwd());
            String aar004 = message.getAar004N() == null ? "" : message.getAar004N();
            String aar005 = message.getAar005N() == null ? "" : message.getAar005N();
            String aar006 = message.getAar006N() == null ? "" : message.getAar006N();
            edtArea.setText(aar004 + aar005 + aar006);
        } else {
            if (!needEncryp) {
                edt_name.setText("");
                edtPassword.setText("");
                edtPasswordAgain.setText("");
                edtArea.setText("");
            }
            needEncryp = true;
        }
    }

    /**
     * Turns editing of name, both passwords and the area row on or off together.
     */
    private void setEnable(boolean enable) {
        edt_name.setEnabled(enable);
        edtPasswordAgain.setEnabled(enable);
        edtPassword.setEnabled(enable);
        llArea.setEnabled(enable);
    }

    /**
     * Builds the two-list area popup at full width and four fifths of the screen height (a 2000 px
     * screen gives 1600 px) and dims the window behind it. The first list shows the chosen path
     * and the second the latest children. Both adapters wrap list1 and list2 directly, so changing
     * those lists and notifying is how the popup updates.
     */
    private void showPop(final View anchor) {
        View view = View.inflate(this, R.layout.module_login_choose_city, null);
        ListView rv_1 = (ListView) view.findViewById(R.id.list_view_1);
        ListView rv_2 = (ListView) view.findViewById(R.id.list_view_2);
        popupWindow = new PopupWindow(view, getScreenWidth(), getScreentHeight() * 4 / 5);
        popupWindow.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setAnimationStyle(R.style.ModuleLoginPopAnimal);
        backgroundAlpha(0.5f);
        cityAdapter1 = new CityAdapter(this, list1);
        cityAdapter2 = new CityAdapter(this, list2);
        rv_2.setAdapter(cityAdapter2);
        rv_1.setAdapter(cityAdapter1);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // Tapping a level on the path reloads its children into the second list without changing
        // the path.
        rv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long aaa113 = list1.get(position).getAaa113();
                showPd();
                requestCityData(aaa113 + "");
            }
        });
        // Tapping a child places it in the path by level code, with isAdd finding an entry of the
        // same level. A last-level child is appended or replaces the final entry, then the popup
        // closes. Any other child is appended, or replaces its level and drops every deeper level,
        // then its own children are loaded. For example, path [A(10), B(20)] and a tap on D with
        // level 10 gives [D] and requests D's children.
        rv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (XIAN_TAG.equals(list2.get(position).getAar033())) {
                        int temp = isAdd(list2.get(position).getAar033());
                        if (temp == -1) {
                            list1.add(list2.get(position));
                        } else {
                            // A last-level child whose level sits at a non-final position leaves
                            // the path unchanged.
                            if (!list1.get(temp).getAar001().equals(list2.get(position).getAar001())) {
                                if (temp == list1.size() - 1) {
                                    list1.set(temp, list2.get(position));
                                }
                            }
                        }
                        dismissPd();
                        closePop();
                    } else {
                        int temp = isAdd(list2.get(position).getAar033());
                        if (temp == -1) {
                            list1.add(list2.get(position));
                        } else {
                            if (!list1.get(temp).getAar001().equals(list2.get(position).getAar001())) {
                                if (temp == list1.size() - 1) {
                                    list1.set(temp, list2.get(position));
                                } else {
                                    list1.set(temp, list2.get(position));
                                    // 删除所选层级之后的所有层级
                                    for (int i = list1.size() - 1; i > temp; i--) {
                                        list1.remove(i);
                                    }
                                }
                            }
                        }
                        // The path list is redrawn before the new children are requested.
                        cityAdapter1.notifyDataSetChanged();
                        showPd();
                        requestCityData(list2.get(position).getAar001());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            //在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
                // Commits the result. A non-empty path becomes the area label (its aar009 names
                // concatenated), replaces list3 and clears the account's unitcode. An empty path
                // keeps the previous selection. Both working lists are then cleared so the next
                // opening starts empty.
                StringBuffer sb = new StringBuffer();
                if (list1 != null && list1.size() > 0) {
                    for (int i = 0; i < list1.size(); i++) {
                        sb.append(list1.get(i).getAar009());
                    }
                    edtArea.setText(sb.toString());
                    unitcode = "";
                    list3.clear();
                    list3.addAll(list1);
                }
                list1.clear();
                list2.clear();
            }
        });

    }

    /**
     * Returns the index of the first path entry whose level code equals the given one, or -1; with
     * levels [10, 20] a lookup for 20 returns 1.
     */
    private int isAdd(String aar833) {
        for (int i = 0; i < list1.size(); i++) {
            if (aar833.equals(list1.get(i).getAar033())) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Dismissing runs the dismiss listener, so every close commits the current path.
     */
    private void closePop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Width in pixels from the current display metrics; getScreentHeight reads the height the same
     * way.
     */
    private int getScreenWidth() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return screenWidth;
    }

    private int getScreentHeight() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // 0.5 dims the activity window while the popup is open, and 1 restores it on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Created during activity construction on the main thread with that thread's looper, so
     * results from network callbacks are applied to views on the main thread. City codes feed the
     * popup, and edit codes switch the form between new-account, existing-account and go-to-login
     * modes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_CITY_SUCCESS:
                    List<ModuleCityResBean.BodyBean.DataBeanX.DataBean> list = (List<ModuleCityResBean.BodyBean.DataBeanX.DataBean>) msg.obj;
                    // The second list is replaced wholesale by the new children.
                    list2.clear();
                    list2.addAll(list);
                    cityAdapter2.notifyDataSetChanged();
                    dismissPd();
                    break;
                // No children means the selection ends, and closing the popup commits the path
                // through its dismiss listener.
                case HANDLER_CITY_SUCCESS_NO_DATA:
                    dismissPd();
                    closePop();
                    break;
                case HANDLER_CITY_SUCCESS_ERROR:
                    dismissPd();
                    closePop();
                    String error = (String) msg.obj;
                    Toast.makeText(RegisterUnitActivity.this, error, Toast.LENGTH_SHORT).show();
                    break;
                // Errors also close the popup, committing whatever path was already built.
                case HANDLER_CITY_ERROR:
                    dismissPd();
                    closePop();
                    break;
                // New account: shows the password rows and, through canEditUI(null), returns to
                // hashed mode.
                case MSG_ALLOW_EDIT:
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    llPwd.setVisibility(View.VISIBLE);
                    llPwdAgain.setVisibility(View.VISIBLE);
                    canEditUI(null);
                    break;
                // Portal account: the form is prefilled, then the screen closes and opens
                // LoginActivity.
                case MSG_NOT_ALLOW_EDIT:
                    needEncryp = false;
                    ModuleLoginCheckBean.AccountInfoBean checkBean = (ModuleLoginCheckBean.AccountInfoBean) msg.obj;
                    canEditUI(checkBean);
                    Toast.makeText(RegisterUnitActivity.this, "请直接登录", Toast.LENGTH_LONG).show();
                    RegisterUnitActivity.this.finish();
                    Intent intent = new Intent();
                    intent.setClass(RegisterUnitActivity.this, LoginActivity.class);
                    intent.setFlags(0x10008000);
                    RegisterUnitActivity.this.startActivity(intent);
                    break;
                // Other existing account: hides the password rows and prefills from the account;
                // needEncryp is cleared first so submission sends the prefilled password as it
                // stands.
                case MSG_ALLOW_EDIT_PUBLIC:
                    needEncryp = false;
                    ModuleLoginCheckBean.AccountInfoBean bean = (ModuleLoginCheckBean.AccountInfoBean) msg.obj;
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    llPwd.setVisibility(View.GONE);
                    llPwdAgain.setVisibility(View.GONE);
                    canEditUI(bean);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Maps the tapped row to a code from its one-based position with a leading zero, so the third
     * row (which = 2) gives "03"; the row's text is shown in tvUnitPro.
     */
    private void showListDialog() {
        final String items[] = {"中央定点帮扶单位", "鲁渝扶贫协作", "市级扶贫集团", "区县帮扶单位", "其他", "832平台", "中国社会扶贫重庆馆", "智能扶贫专柜"};
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(this);
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                tvUnitPro.setText(items[which]);
                UNIT_PRO_TAG = "0" + (which + 1);
                LogUtil.d(TAG, UNIT_PRO_TAG);
            }
        });
        listDialog.show();
    }

    /**
     * Removes pending countdown ticks; called from onDestroy.
     */
    public void onBack() {
        textCaptcha.removeCallbacks(countDownRunnable);
    }

    /**
     * Hashes content with the named MessageDigest algorithm and returns the digest as single-line
     * Base64; for MD5 the 16-byte digest becomes 24 characters. The bytes come from the platform
     * default charset, and an unknown algorithm returns the input unchanged.
     */
    public static class CrytogramUtil {
        public static String encrypt(String content, String algorithm) {
            try {
                MessageDigest digest = MessageDigest.getInstance(algorithm);
                digest.reset();
                return Base64.encodeToString(digest.digest(content.getBytes()), Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return content;
            }
        }
    }
}
