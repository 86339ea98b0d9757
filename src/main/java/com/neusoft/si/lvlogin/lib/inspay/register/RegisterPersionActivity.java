/*
 * Runs a registration screen where the user enters a phone number, SMS code, password twice, name,
 * ID number, contact, address and an administrative-area path, and can optionally upload an image.
 * Typing a 6-digit code after an 11-digit phone sends an account check. The check's callback posts
 * a message to handler, which either leaves the form free, sends the user to login, or prefills an
 * existing account and turns needEncryp off. The Next button runs checkInput and then posts a
 * RegistBean through persionRegister. The area popup, requestCityData and handler share list1,
 * list2 and list3, and unitcode and unitName hold the fallback area taken from the account.
 */
package com.neusoft.si.lvlogin.lib.inspay.register;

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
import com.neusoft.si.lvlogin.lib.inspay.bean.RegistBean;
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
import com.neusoft.si.lvlogin.lib.inspay.util.IDCard;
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
 * 注册页面
 */
public class RegisterPersionActivity extends ModuleLoginMultiFunForProcessBaseAct {

    /**
     * These HANDLER_CITY_* codes are the message "what" values that requestCityData's callback
     * sends to handler. Its arg1 values 0 to 3 are set but never read; handler switches on "what"
     * and reads obj only.
     */
    private static final int HANDLER_CITY_SUCCESS = 0x3500;
    private static final int HANDLER_CITY_SUCCESS_NO_DATA = 0x3501;
    private static final int HANDLER_CITY_SUCCESS_ERROR = 0x3502;
    private static final int HANDLER_CITY_ERROR = 0x3503;
    /**
     * The MSG_* codes are sent from the phone-check callback in initEvent and decide in handler
     * whether the password rows show and whether the form is prefilled.
     */
    private static final int MSG_NOT_ALLOW_EDIT = 0x3504;
    private static final int MSG_ALLOW_EDIT = 0x3505;
    private static final int MSG_ALLOW_EDIT_PUBLIC = 0x3506;

    private LinearLayout llUpLoad;
    private CityAdapter cityAdapter1;
    private CityAdapter cityAdapter2;
    private LinearLayout llArea;
    private EditText eAddress;
    private EditText ePerConn;
    private PopupWindow popupWindow;
    private TextView tvUp;
    /**
     * Root code passed to requestCityData each time the area row is tapped, so every popup starts
     * from the same top-level children.
     */
    private String aar001 = "501000000000";
    /**
     * list1 holds the chosen path with one entry per level (matched by getAar033 in isAdd) and
     * backs the left list. list2 holds the children from the latest request and backs the right
     * list. The popup's dismiss listener clears both.
     */
    final List<ModuleCityResBean.BodyBean.DataBeanX.DataBean> list1 = new ArrayList<>();
    final List<ModuleCityResBean.BodyBean.DataBeanX.DataBean> list2 = new ArrayList<>();
    private Button btnNext;
    private EditText edtPasswordAgain;
    private EditText edtPassword;
    private EditText edtCaptcha;
    private TextView textCaptcha;
    private EditText edtPhoneNumber;
    /**
     * Seconds left on the captcha button. The click sets it to 120 and each CountDownRunnable tick
     * decrements it. Failure paths set it to 10, so the label keeps counting from 10 while the
     * button is already enabled again.
     */
    private int countDown;
    private LoginSingleton singleton;
    private LoginRunConfig config;
    private RegisterNetInf registerNetInf;
    private LoginNetInf loginNetInf;
    private EditText edt_name;
    private EditText edt_idcard;

    private VerifyUtil utils;

    /**
     * Created once and reused, so that removeCallbacks in countDown and onBack can find and drop
     * the pending tick.
     */
    private CountDownRunnable countDownRunnable;

    // 调用异步返回对象
    private Call<PhoneSmsDTO> phoneSmsCall;
    /**
     * Kept as a field so onDestroy can cancel a pending registration and onFailure can tell a
     * cancelled call from a real error.
     */
    private Call<PAuthToken> tokenCall;
    private PhoneSmsDTO phoneSmsDTO;

    private LoginAgent agent;
    /**
     * Stays null until an upload succeeds. Each upload replaces it with a new one-element list, so
     * only the latest upload is submitted as xf08.
     */
    private List<RegistBean.XF08Bean> listBean;
    private LinearLayout llPwd;
    private LinearLayout llPwdAgain;
    private TextView edtArea;
    private EditText editCardNum;
    /**
     * getAar033 value that ends the area selection. Picking a right-list item with it closes the
     * popup instead of loading children, and checkArea requires the last list3 entry to carry it.
     */
    private final String CUN_TAG = "70";
    /**
     * Copy of list1 taken when the popup is dismissed with a non-empty path. Its last entry
     * supplies unitcode and unitname at submit and is checked by checkArea.
     */
    private List<ModuleCityResBean.BodyBean.DataBeanX.DataBean> list3 = new ArrayList<>();
    private View view1;
    private View view2;
    /**
     * True by default. It becomes false when the phone check returns an existing account
     * (MSG_NOT_ALLOW_EDIT or MSG_ALLOW_EDIT_PUBLIC). While false, the password rules are skipped,
     * the password is sent unhashed, and checkInput only requires the contact field.
     * canEditUI(null) sets it back to true.
     */
    private boolean needEncryp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_login_register_persion_activity);
        StatusBarCompat.getInstance().setStatusBarColor(this, R.color.action_bar_blue);
        StatusBarCompat.getInstance().setStatusBarLightMode(this, false);

        // The action-bar back button tells the login agent the flow was cancelled before closing,
        // the same as onBackPressed does.
        SiActionBar.getTitleAndBackActionBar(getActionBar(),new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agent.onCancel();
                RegisterPersionActivity.this.finish();
            }
        },"经纪人注册");
        // config must be read first because the storage name used to load singleton comes from it.
        // agent is needed by both back paths.
        config = LoginConfigProxy.getInstance().getRunConfig();
        singleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(this, LoginSingleton.class);
        agent = LoginManager.getAgent();
        // Order matters: initView finds the views, initData builds the two network interfaces, and
        // initEvent wires listeners that use both.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void showSelectOrCaptureWindow() {
        // The select-or-capture popup is anchored to the ll_base view of this layout.
        View takePhotoView = findViewById(R.id.ll_base);
        showSelectOrCaptureWindow(takePhotoView);
    }

    @Override
    protected void onUploadResult(boolean isSuccess, Map<String, String> data) {
        // On failure or missing data, the label update is posted with runOnUiThread so the view
        // change runs on the main thread. The progress dialog is dismissed on this path too.
        if (!isSuccess || data == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvUp.setText("上传失败");
                }
            });
            dismissPd();
            return;
        }
        // Builds the single XF08Bean from the returned id and name, with fixed values "2" for
        // xfa115 and "1" for xfa048. It is then sent at submit as xf08.
        String openId = data.get("id");
        String name = data.get("name");
        listBean = new ArrayList<>();
        RegistBean.XF08Bean bean = new RegistBean.XF08Bean();
        bean.setXfa115("2");
        bean.setXfa048("1");
        bean.setXfa130(name);
        bean.setXfa026(openId);
        listBean.add(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success is judged only by whether the returned id is empty.
                if (StrUtil.isEmpty(openId)){
                    tvUp.setText("上传失败");
                }else
                tvUp.setText("上传成功");
            }
        });
        dismissPd();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity as the current one with ActivityManager each time it becomes
        // visible.
        ActivityManager.getInstance().setActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persists the singleton whenever the screen leaves the foreground, so flags set here,
        // such as setLogin(false) after a failed registration, are saved.
        StorageFactory.getFactory(config.getStorageName()).persistSingleton(this, singleton);
        utils.removeVerify(textCaptcha);
    }

    @Override
    public void initView() {
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        this.btnNext = (Button) findViewById(R.id.btn_next);
        this.edtPasswordAgain = (EditText) findViewById(R.id.edt_password_again);
        this.edtPassword = (EditText) findViewById(R.id.edt_password);
        this.textCaptcha = (TextView) findViewById(R.id.text_Captcha);
        this.edtCaptcha = (EditText) findViewById(R.id.edt_Captcha);
        this.edtPhoneNumber = (EditText) findViewById(R.id.edt_phone_number);
        this.edt_name = (EditText) findViewById(R.id.edt_name);
        this.edt_idcard = (EditText) findViewById(R.id.edt_idcard);
        // Caps passwords at 16 characters and the phone at 11. Because of this cap, the "length ==
        // 11" checks elsewhere mean a complete number.
        edtPassword.setFilters(new InputFilter[] {new InputFilter.LengthFilter(16)});
        edtPhoneNumber.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
        edtPasswordAgain.setFilters(new InputFilter[] {new InputFilter.LengthFilter(16)});
        llArea = (LinearLayout) findViewById(R.id.ll_area);
        llUpLoad = (LinearLayout) findViewById(R.id.ll_upload);

        editCardNum = (EditText) findViewById(R.id.edt_card_num);
        ePerConn = (EditText) findViewById(R.id.edt_per_conn);
        edtArea = (TextView) findViewById(R.id.edt_area);
        eAddress = (EditText) findViewById(R.id.edt_per_address);
        llPwd = (LinearLayout) findViewById(R.id.ll_password);
        llPwdAgain = (LinearLayout) findViewById(R.id.ll_password_again);
        tvUp = (TextView) findViewById(R.id.edt_per_up);

    }

    @Override
    public void initData() {
        this.utils = VerifyUtil.getInstance();
        // The "agent" → "mobile" header map is applied only to loginNetInf, together with the
        // "access" cookie. registerNetInf is built without a cookie.
        Map<String,String> map = new HashMap<String,String>();
        map.put("agent","mobile");
        //网络
        this.registerNetInf = new ISRestAdapter<RegisterNetInf>(this,
                "app.example:32301", RegisterNetInf.class).create();
        this.loginNetInf = new CustomRestAdapter<LoginNetInf>(this,
                "app.example:32301", LoginNetInf.class).setCookie(AuthTokenHelper.loadHttpCookie("access","","app.example:32301"),map).create();
    }

    @Override
    public void initEvent() {
        edtCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires the account check only when the phone has exactly 11 characters and the
                // code exactly 6. Every edit that lands on 6 characters sends a new check, and a
                // 7th character sends nothing.
                if (edtPhoneNumber.getText().toString().trim().length() == 11 && s.length() == 6){
                    if (registerNetInf == null) {
                        return;
                    }
                    // The check is a query/dao request carrying the phone as account, type "xfjjr"
                    // (the same type used at registration) and the typed code.
                    ModuleCheckRequest request = new ModuleCheckRequest();
                    ModuleCheckRequest.OptionsBean optionsBean= new  ModuleCheckRequest.OptionsBean();
                    optionsBean.setOpt("query");
                    optionsBean.setType("dao");
                    request.setOptions(optionsBean);
                    request.setAccount(edtPhoneNumber.getText().toString().trim());
                    request.setType("xfjjr");
                    request.setValidateCode(s.toString());
                    Call<ModuleLoginCheckBean> call = registerNetInf.checkPhone(request);
                    call.enqueue(new ISCallback<ModuleLoginCheckBean>(RegisterPersionActivity.this, ModuleLoginCheckBean.class) {
                        @Override
                        public void onSuccess(int status, ModuleLoginCheckBean bean) {
                            try{
                                ModuleLoginCheckBean.OptionsBean optionsBean = bean.getOptions();
                                // Four outcomes. Code 1 with no account info gives MSG_ALLOW_EDIT.
                                // Code 1 with accountType "portal" gives MSG_NOT_ALLOW_EDIT. Code
                                // 1 with any other type gives MSG_ALLOW_EDIT_PUBLIC with the
                                // account info. Any other code gives MSG_ALLOW_EDIT plus the
                                // server's error toast. The UI changes themselves happen in
                                // handler.
                                if (optionsBean.getCode()==1){
                                    if (bean.getAccountInfo() == null) {
                                        // 可以正常编辑
                                        Message msg = handler.obtainMessage(MSG_ALLOW_EDIT);
                                        handler.sendMessage(msg);
                                    } else if (bean.getAccountInfo() != null && "portal".equals(bean.getAccountInfo().getAccountType())) {
                                        //不可以编辑
                                        Message msg = handler.obtainMessage(MSG_NOT_ALLOW_EDIT, bean.getAccountInfo());
                                        handler.sendMessage(msg);
                                    } else {
                                        // 公民身份证固化
                                        Message msg = handler.obtainMessage(MSG_ALLOW_EDIT_PUBLIC, bean.getAccountInfo());
                                        handler.sendMessage(msg);
                                    }
                                }else {
                                    // 可以操作
                                    Message msg = handler.obtainMessage(MSG_ALLOW_EDIT);
                                    handler.sendMessage(msg);
                                    Toast.makeText(RegisterPersionActivity.this,optionsBean.getErrorMsg(), Toast.LENGTH_LONG).show();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(NetErrorKind kind, String msg) {

                        }
                    });
                }
            }
        });
        llUpLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectOrCaptureWindow();
            }
        });
        // requestCityData only enqueues, so showPop runs first and creates cityAdapter2. The
        // HANDLER_CITY_SUCCESS message later notifies that adapter.
        llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPd();
                requestCityData(aar001);
                showPop(view);
            }
        });

        //获取验证码
        textCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before a code is requested, the phone must be non-empty and 11 digits. While
                // needEncryp is true, both passwords must pass Utils.isPassword and match, so
                // passwords have to be filled in before asking for the code.
                String account = edtPhoneNumber.getText().toString().trim();
                boolean isPwdRule = Utils.isPassword(edtPassword.getText().toString().trim());

                boolean isPwdRuleAgain = Utils.isPassword(edtPasswordAgain.getText().toString().trim());

                boolean isPwdSame = edtPassword.getText().toString().trim().equals(edtPasswordAgain.getText().toString().trim());
                if (!StrUtil.isNotEmpty(account)) {
                    Toast.makeText(RegisterPersionActivity.this, getString(R.string.module_login_user_hint_tip), Toast.LENGTH_SHORT).show();
                    return;
                } else if (account.length() < 11) {
                    Toast.makeText(RegisterPersionActivity.this, "手机号码必须是11位", Toast.LENGTH_SHORT).show();
                    return;
                } else if (needEncryp && (!isPwdRule || !isPwdRuleAgain)) {
                    Toast.makeText(RegisterPersionActivity.this,
                            getString(R.string.module_login_error_account_rule_pwd), Toast.LENGTH_SHORT).show();
                    return;
                } else if (needEncryp && (!isPwdSame)) {

                    Toast.makeText(RegisterPersionActivity.this,
                            getString(R.string.module_login_error_account_diff_pwd), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Requests the SMS code for the phone with account type "public" through the
                // cookie-carrying loginNetInf.
                IdentifyCodeBean ccodeBean = new IdentifyCodeBean();
                IdentifyCodeBean.ParamsBean paramsBean = new IdentifyCodeBean.ParamsBean();
                paramsBean.setAccount(account);
                paramsBean.setAccountType("public");
                ccodeBean.setParams(paramsBean);

                Call<IdentifyResult> identifyCall = loginNetInf.reqIdentifyCode(ccodeBean);

                //禁止按钮重复点击
                textCaptcha.setEnabled(false);
                countDown = 120;
                textCaptcha.setText(String.valueOf(countDown));
                countDown();

                identifyCall.enqueue(new ISCallback<IdentifyResult>(RegisterPersionActivity.this, IdentifyResult.class) {
                    @Override
                    public void onSuccess(int status, IdentifyResult data) {
                        // Only a trimmed result of "0" counts as sent. Otherwise the button is
                        // re-enabled and the countdown is shortened to 10. The still-running ticks
                        // show 9 down to 1 and then restore the tip text.
                        if( data != null && data.getResult() != null &&"0".equals(data.getResult().trim())){
                            Toast.makeText(RegisterPersionActivity.this,
                                    getString(R.string.module_login_suc_identify), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(RegisterPersionActivity.this,
                                    getString(R.string.module_login_error_identify_error), Toast.LENGTH_SHORT).show();
                            countDown = 10;
                            textCaptcha.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(NetErrorKind kind, String msg) {
                        //获取验证码失败
                        Toast.makeText(RegisterPersionActivity.this,
                                getString(R.string.module_login_error_identify_error), Toast.LENGTH_SHORT).show();
                        // A network failure takes the same path as a rejected request: an error
                        // toast, countDown 10 and the button enabled.
                        countDown = 10;
                        textCaptcha.setEnabled(true);
                    }
                });
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkInput shows its own toasts, so this only stops when it fails.
                boolean inputState = checkInput();//检查输入条件合法性
                if (!inputState) {
                    return;
                }

                if (registerNetInf == null) {
                    return;
                }

                showPd();
                RegistBean bean = new RegistBean();
                bean.setAccount(edtPhoneNumber.getText().toString().trim());
                bean.setName(edt_name.getText().toString().trim());
                bean.setIdno(editCardNum.getText().toString().trim());
                // With needEncryp, the password goes through CrytogramUtil as a Base64 MD5 digest.
                // When an existing account was prefilled, the password from the account info is
                // sent unchanged.
                if (needEncryp) {
                    bean.setPwd(CrytogramUtil.encrypt(edtPassword.getText().toString().trim(), "MD5"));
                } else {
                    bean.setPwd(edtPassword.getText().toString().trim());
                }
                bean.setValidateCode(edtCaptcha.getText().toString().trim());
                bean.setAddress(eAddress.getText().toString().trim());
                bean.setMobilephone(ePerConn.getText().toString().trim());
                // The value is null when nothing has been uploaded.
                bean.setXf08(listBean);
                // The unit comes from the deepest chosen level (last of list3), else from the
                // account's unitcode. If both are missing, the submit is aborted. This is the only
                // area check when needEncryp is false, because checkInput then skips checkArea.
                if (list3.size() > 0){
                    bean.setUnitcode(list3.get(list3.size()-1).getAar001());
                    bean.setUnitname(list3.get(list3.size()-1).getAar009());
                }else {
                    if (!TextUtils.isEmpty(unitcode)) {
                        bean.setUnitcode(unitcode);
                        bean.setUnitname(unitName);
                    } else {
                        Toast.makeText(RegisterPersionActivity.this, "行政区划不能为空", Toast.LENGTH_SHORT).show();
                        dismissPd();
                        return;
                    }
                }
                bean.setType("xfjjr");

                tokenCall = registerNetInf.persionRegister(bean);

                tokenCall.enqueue(new ISCallback<PAuthToken>(RegisterPersionActivity.this, PAuthToken.class) {
                    @Override
                    public void onSuccess(int status, PAuthToken data) {
                        dismissPd();
                        // Success requires options code 1. The new LoginActivity task is started
                        // with NEW_TASK|CLEAR_TASK, so the registration screens are dropped from
                        // the back stack.
                        if (data != null && data.getOptions() != null && data.getOptions().getCode() == 1) {
                            Toast.makeText(RegisterPersionActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                            finish();
                            Intent intent = new Intent();
                            intent.setClass(RegisterPersionActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Shows the server's error message, or a fixed text when data or
                            // options is null. String.valueOf turns a null message into "null".
                            Toast.makeText(RegisterPersionActivity.this, data == null || data.getOptions() == null ? "注册失败" : String.valueOf(data.getOptions().getErrorMsg()), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(NetErrorKind kind, String msg) {
                        // Clears the stored login flag on any failure. No toast is shown when the
                        // call was cancelled (as onDestroy does) or the message is empty.
                        dismissPd();
                        singleton.setLogin(false);
                        if (tokenCall.isCanceled()) {
                            return;
                        }
                        if (msg.isEmpty()) {
                            return;
                        }
                        showToast(msg);
                    }
                });
            }
        });

    }

    //开始倒计时，handler延时使用
    private void countDown() {
        if (countDownRunnable == null) {
            countDownRunnable = new CountDownRunnable();
        }
        textCaptcha.removeCallbacks(countDownRunnable);
        textCaptcha.postDelayed(countDownRunnable, 1000);
    }

    /**
     * Toasts for an empty number or one failing Utils.isMobileNoLength, and returns true only when
     * both checks pass.
     */
    protected boolean checkPhone() {
        String sPhone = edtPhoneNumber.getText().toString().trim();
        boolean bPhoneEmpty = StrUtil.isNotEmpty(sPhone);
        boolean bPhoneLength = Utils.isMobileNoLength(sPhone);
        if (!bPhoneEmpty) {
            Toast.makeText(RegisterPersionActivity.this,
                    getString(R.string.module_login_error_account_no_phone), Toast.LENGTH_SHORT).show();
        } else if (!bPhoneLength) {
            Toast.makeText(RegisterPersionActivity.this,
                    getString(R.string.module_login_error_account_error_phone), Toast.LENGTH_SHORT).show();
        }
        return bPhoneEmpty && bPhoneLength;
    }

    /**
     * With needEncryp, only the first failing item in the chain is toasted. The return expression
     * then short-circuits: checkPhone, checkCard and checkArea run, and may toast again, only
     * while every flag before them is true. For example, with an empty name, checkPhone still runs
     * but checkCard does not.
     */
    protected boolean checkInput() {
        String sPassword = edtPassword.getText().toString().trim();
        String sPasswordAgain = edtPasswordAgain.getText().toString().trim();
        String sCaptcha = edtCaptcha.getText().toString().trim();
        String sName = edt_name.getText().toString().trim();
        String sAddress = eAddress.getText().toString().trim();
        // Despite its name, this holds the contact field (ePerConn), which bCode tests.
        String sAreaCode = ePerConn.getText().toString().trim();
        String sArea = edtArea.getText().toString().trim();


        boolean bPwdEmpty = StrUtil.isNotEmpty(sPassword);
        boolean bPwdAgainEmpty = StrUtil.isNotEmpty(sPasswordAgain);
        boolean bCaptchaEmpty = StrUtil.isNotEmpty(sCaptcha);
        boolean isPwdRule = Utils.isPassword(sPassword);
        boolean isPwdRuleAgain = Utils.isPassword(sPasswordAgain);
        boolean isPwdSame = sPassword.equals(sPasswordAgain);
        boolean bName = StrUtil.isNotEmpty(sName);
        boolean bCode = StrUtil.isNotEmpty(sAreaCode);
        boolean bAddress = StrUtil.isNotEmpty(sAddress);
        if (needEncryp) {
            if (!bCaptchaEmpty) {
                // 验证码不为空
                Toast.makeText(RegisterPersionActivity.this,
                        getString(R.string.module_login_error_card_verify_code_empty), Toast.LENGTH_SHORT).show();

            } else if (!bPwdEmpty) {
                // 请输入密码
                Toast.makeText(RegisterPersionActivity.this,
                        getString(R.string.module_login_error_account_no_pwd), Toast.LENGTH_SHORT).show();

            } else if (!isPwdRule) {
                // 密码格式不符合规则
                Toast.makeText(RegisterPersionActivity.this,
                        getString(R.string.module_login_error_account_rule_pwd), Toast.LENGTH_SHORT).show();

            } else if (!bPwdAgainEmpty) {
                // 请再次输入密码
                Toast.makeText(RegisterPersionActivity.this,
                        getString(R.string.module_login_error_account_no_pwd_again), Toast.LENGTH_SHORT).show();

            } else if (!isPwdRuleAgain) {
                // 再次输入的密码格式不符合规则
                Toast.makeText(RegisterPersionActivity.this,
                        getString(R.string.module_login_error_account_rule_pwd), Toast.LENGTH_SHORT).show();

            } else if (!isPwdSame) {
                Toast.makeText(RegisterPersionActivity.this,
                        getString(R.string.module_login_error_account_diff_pwd), Toast.LENGTH_SHORT).show();

            } else if (!bName) {
                // 请输入姓名
                Toast.makeText(RegisterPersionActivity.this,
                        getString(R.string.module_login_input_name), Toast.LENGTH_SHORT).show();

            } else if (!bCode) {
                // 请输入联系方式
                Toast.makeText(RegisterPersionActivity.this,
                        "请输入联系方式", Toast.LENGTH_SHORT).show();
            } else if (!bAddress) {
                // 请输入地址
                Toast.makeText(RegisterPersionActivity.this,
                        "请输入详细地址", Toast.LENGTH_SHORT).show();

            }
            return bCaptchaEmpty && bPwdEmpty && bPwdAgainEmpty && isPwdRule && isPwdRuleAgain && isPwdSame && checkPhone()
                    && bName && checkCard() && checkArea() && bCode && bAddress;
        } else {
            // An account prefilled by the check needs only the contact field, since the other
            // fields came from the server.
            if (!bCode) {
                // 请输入联系方式
                Toast.makeText(RegisterPersionActivity.this,
                        "请输入联系方式", Toast.LENGTH_SHORT).show();
            }
            return bCode;
        }

    }

    /**
     * Passes when the last chosen level has aar033 equal to CUN_TAG, or when no path was chosen
     * but an account supplied unitcode.
     */
    private boolean checkArea() {
        if (list3.size() > 0){
            if (CUN_TAG.equals(list3.get(list3.size()-1).getAar033())){
                return true;
            }else{
                Toast.makeText(this, "请选择行政区划到村一级", Toast.LENGTH_SHORT).show();
                return false;
            }
        }else {
            if (!TextUtils.isEmpty(unitcode)) {
                return true;
            }
            Toast.makeText(RegisterPersionActivity.this, "请选择行政区划到村一级", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * IDCard.SimpleIDCardVal returns "" for an accepted number. Any other result is shown as the
     * toast text and fails the check.
     */
    private boolean checkCard() {
        String sText = editCardNum.getText().toString().trim();
        String sIDCard = IDCard.SimpleIDCardVal(sText);
        if (!"".equals(sIDCard)) {
            Toast.makeText(RegisterPersionActivity.this, sIDCard, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //counttime runnable
    private class CountDownRunnable implements Runnable {
        /**
         * Each tick lowers the count by one. It re-posts itself until the count reaches 0, then
         * resets to 120, enables the button and restores the tip. From 120 this takes 120 ticks,
         * about two minutes.
         */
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


    @Override
    public void onBackPressed() {
        // The hardware back button also reports cancellation to the login agent after the activity
        // finishes.
        super.onBackPressed();
        agent.onCancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending countdown tick so it cannot touch textCaptcha after destruction, then
        // cancels any calls still in flight.
        onBack();
        if (phoneSmsCall != null) {
            phoneSmsCall.cancel();
        }

        if (tokenCall != null) {
            tokenCall.cancel();
        }
    }

    /**
     * Asks for the children of the given code (set as aaa113) through a fixed namespace and sqlId.
     * A non-empty list goes to HANDLER_CITY_SUCCESS. An empty or null list goes to
     * HANDLER_CITY_SUCCESS_NO_DATA. A code other than 1 goes to HANDLER_CITY_SUCCESS_ERROR with
     * the server message, and a network failure goes to HANDLER_CITY_ERROR. The last three close
     * the popup.
     */
    private void requestCityData(String uuid) {
        ModuleCommonRequest request = new ModuleCommonRequest();
        ModuleCommonRequest.OptionsBean optionsBean = new
                ModuleCommonRequest.OptionsBean();
        optionsBean.setOpt("query");
        optionsBean.setType("dao");
        request.setOptions(optionsBean);
        ModuleCommonRequest.BodyBean bodyBean = new ModuleCommonRequest.BodyBean();
        ModuleCommonRequest.BodyBean.DataBean dataBean = new ModuleCommonRequest.BodyBean.DataBean();
        dataBean.setNamespace("com.neusoft.biz.business.collection.component.mapper.ComponentMapper");
        dataBean.setSqlId("queryChildOrgCodeList");
        ModuleCommonRequest.BodyBean.DataBean.ConditionsBean
                conditionsBean = new
                ModuleCommonRequest.BodyBean.DataBean.ConditionsBean();
        conditionsBean.setAaa113(uuid);
        dataBean.setConditions(conditionsBean);
        bodyBean.setData(dataBean);
        request.setBody(bodyBean);
        Call<ModuleCityResBean> call = registerNetInf.getCitys(request);
        call.enqueue(new ISCallback<ModuleCityResBean>(this, ModuleCityResBean.class) {
            @Override
            public void onSuccess(int status, ModuleCityResBean bean) {
                if (bean.getOptions().getCode()==1){
                    List<ModuleCityResBean.BodyBean.DataBeanX.DataBean> list = bean.getBody().getData().getData();
                    if (list!=null&&list.size()>0){
                        //有数据
                        Message msg = handler.obtainMessage(HANDLER_CITY_SUCCESS, 0, 0, list);
                        handler.sendMessage(msg);
                    }else {
                        //无数据
                        Message msg = handler.obtainMessage(HANDLER_CITY_SUCCESS_NO_DATA, 1, 0, list);
                        handler.sendMessage(msg);
                    }

                }else {
                    //无数据
                    Message msg = handler.obtainMessage(HANDLER_CITY_SUCCESS_ERROR, 2, 0, bean.getOptions().getErrorMsg());
                    handler.sendMessage(msg);
                }

            }

            @Override
            public void onFailure(NetErrorKind kind, String msg) {
                Message msg3 = handler.obtainMessage(HANDLER_CITY_ERROR, 3, 0,null);
                handler.sendMessage(msg3);
            }
        });


    }

    /**
     * Area taken from an existing account's info. The popup's dismiss listener blanks these once
     * the user picks a path, and list3 takes priority at submit anyway.
     */
    private String unitcode = "";
    private String unitName = "";

    /**
     * With account info, it stores the unit, fills the name, both passwords, ID, contact and the
     * area text (the three name parts joined). With null, it clears those fields only if
     * needEncryp was false and then sets needEncryp back to true. Example: a prefilled account is
     * followed by a code that returns no account, so the fields are cleared and the password rules
     * apply again.
     */
    private void canEditUI(ModuleLoginCheckBean.AccountInfoBean accountInfoBean) {
        boolean isAllowEdit = accountInfoBean != null;
        if (isAllowEdit){
            unitcode = accountInfoBean.getUnitCode();
            unitName = accountInfoBean.getUnitName();
            edt_name.setText(accountInfoBean.getName() == null ? "" : accountInfoBean.getName());
            edtPassword.setText(accountInfoBean.getPwd() == null ? "" : accountInfoBean.getPwd());
            edtPasswordAgain.setText(accountInfoBean.getPwd() == null ? "" : accountInfoBean.getPwd());
            editCardNum.setText(accountInfoBean.getIdNo() == null ? "" : accountInfoBean.getIdNo());
            ePerConn.setText(accountInfoBean.getMobilephone() == null ? "" : accountInfoBean.getMobilephone());
            String str2 = accountInfoBean.getAar004N() == null ? "" : accountInfoBean.getAar004N();
            String str3 = accountInfoBean.getAar005N() == null ? "" : accountInfoBean.getAar005N();
            String str4 = accountInfoBean.getAar006N() == null ? "" : accountInfoBean.getAar006N();
            edtArea.setText(str2 + str3 + str4);


        }else {
            //重置操作
            if (!needEncryp) {
                edt_name.setText("");
                edtPassword.setText("");
                edtPasswordAgain.setText("");
                editCardNum.setText("");
                ePerConn.setText("");
                edtArea.setText("");
            }
            needEncryp = true;
        }
    }

    private void setEnable(boolean isAllowEdit) {
        editCardNum.setEnabled(isAllowEdit);
        edt_name.setEnabled(isAllowEdit);
        edtPasswordAgain.setEnabled(isAllowEdit);
        edtPassword.setEnabled(isAllowEdit);
        ePerConn.setEnabled(isAllowEdit);
        llArea.setEnabled(isAllowEdit);
    }

    /**
     * Created while the activity is constructed, so the no-argument Handler uses the main thread's
     * looper. All network results are routed here before views change.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_CITY_SUCCESS:
                        // Refills list2 in place instead of replacing it, because cityAdapter2
                        // keeps a reference to this same list.
                        List<ModuleCityResBean.BodyBean.DataBeanX.DataBean> list = (List<ModuleCityResBean.BodyBean.DataBeanX.DataBean>) msg.obj;
                        list2.clear();
                        list2.addAll(list);
                        cityAdapter2.notifyDataSetChanged();
                        dismissPd();
                    break;
                case HANDLER_CITY_SUCCESS_NO_DATA:
                    dismissPd();
                    closePop();
                    break;
                case HANDLER_CITY_SUCCESS_ERROR:
                    dismissPd();
                    closePop();
                    String error = (String)msg.obj;
                    Toast.makeText(RegisterPersionActivity.this,error, Toast.LENGTH_SHORT).show();
                    break;
                case HANDLER_CITY_ERROR:
                    dismissPd();
                    closePop();
                    break;
                case MSG_NOT_ALLOW_EDIT:
                    // Prefills the form and then immediately leaves for LoginActivity, clearing
                    // the task.
                    needEncryp = false;
                    canEditUI((ModuleLoginCheckBean.AccountInfoBean) msg.obj);
                    Toast.makeText(RegisterPersionActivity.this,"请直接登录",Toast.LENGTH_LONG).show();
                    finish();
                    Intent intent = new Intent();
                    intent.setClass(RegisterPersionActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    break;
                case MSG_ALLOW_EDIT:
                    // Shows the password rows and separators again and resets any earlier prefill.
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    llPwd.setVisibility(View.VISIBLE);
                    llPwdAgain.setVisibility(View.VISIBLE);
                    canEditUI(null);
                    break;
                case MSG_ALLOW_EDIT_PUBLIC:
                    // Hides the password rows because the account's own password is prefilled and
                    // will be sent unhashed.
                    needEncryp=false;
                    ModuleLoginCheckBean.AccountInfoBean accountInfoBean = (ModuleLoginCheckBean.AccountInfoBean) msg.obj;
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    llPwd.setVisibility(View.GONE);
                    llPwdAgain.setVisibility(View.GONE);
                    canEditUI(accountInfoBean);
                    break;
            }
        }
    };

    /**
     * encrypt hashes text.getBytes() (platform default charset) with the named algorithm and
     * Base64-encodes the result without line breaks. MD5 gives 16 bytes, which makes a
     * 24-character string ending in "==". If the algorithm is unknown, the input text is returned
     * unchanged.
     */
    public static class CrytogramUtil {
        /**
         *
         * @param text
         * @param algorithm
         *            MessageDigest 算法名，如 MD5
         * @return
         */
        public static String encrypt(String text, String algorithm){
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance(algorithm);
                md.reset();
                byte[] out = md.digest(text.getBytes());
                //Base64编码结果中不含换行符
                String base64 = Base64.encodeToString(out, Base64.NO_WRAP);
                return base64;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return text;
            }
        }
    }

    /**
     * Builds a new full-width popup at 4/5 of the screen height on every open. Being focusable
     * with a background drawable lets it be dismissed by an outside touch or back. The window is
     * dimmed to 0.5 alpha until the dismiss listener restores it.
     */
    private void showPop(View v) {

        View view = View.inflate(this, R.layout.module_login_choose_city, null);

        ListView listView1 = (ListView) view.findViewById(R.id.list_view_1);
        ListView listView2 = (ListView) view.findViewById(R.id.list_view_2);

        popupWindow = new PopupWindow(view, getScreenWidth(), getScreentHeight() * 4 / 5);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.ModuleLoginPopAnimal);

        backgroundAlpha(0.5f);

        // New adapters are created each time, but they wrap the shared list1 and list2 that
        // handler and the click listeners change.
        cityAdapter1 = new CityAdapter(this, list1);
        cityAdapter2 = new CityAdapter(this, list2);

        listView2.setAdapter(cityAdapter2);
        listView1.setAdapter(cityAdapter1);


        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);


        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a level already on the path reloads that level's children into the right
                // list.
                long aaa113 = list1.get(i).getAaa113();
                //请求市区数据

                showPd();
                requestCityData(aaa113 + "");
            }
        });

        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try{
                    // A CUN_TAG item ends the selection. It is appended if its level is absent, or
                    // replaced when a different item sits at that level and that level is the last
                    // entry. Closing the popup then copies list1 into list3.
                    if (CUN_TAG.equals(list2.get(i).getAar033())) {
                        int position = isAdd(list2.get(i).getAar033());
                        if (position==-1){
                            list1.add(list2.get(i));
                        }  if (position != -1&& (!list1.get(position).getAar001().equals(list2.get(i).getAar001())) && position == list1.size() - 1) {
                            list1.set(position, list2.get(i));
                        }

                        dismissPd();
                        closePop();
                    } else {
                        // Any other level is appended if new. A different item at an existing
                        // level replaces it and removes every deeper entry. Example: [A, B, C]
                        // with B' picked at B's level gives position 1, then [A, B'], after which
                        // the children of B' are requested.
                        int position = isAdd(list2.get(i).getAar033());
                        if (position==-1){
                            list1.add(list2.get(i));
                        } else if (position != -1&&(!list1.get(position).getAar001().equals(list2.get(i).getAar001()))) {
                            if (position == list1.size() - 1) {
                                list1.set(position, list2.get(i));
                            } else {
                                list1.set(position, list2.get(i));
                                // 去掉所选级别之下的所有级别
                                for (int j = list1.size() - 1; j > position; j--) {
                                    list1.remove(j);
                                }
                            }
                        }
                        cityAdapter1.notifyDataSetChanged();
                        //加载下一级市区数据
                        showPd();
                        requestCityData(list2.get(i).getAar001());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // Restores full window alpha. A non-empty path is joined by getAar009 into the area text,
        // replaces the account's unit and is copied to list3. Closing with an empty path keeps the
        // previous choice. Both working lists are always cleared so the next open starts fresh.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                StringBuffer sb = new StringBuffer();
                if (list1!=null&&list1.size()>0){
                    for (int i = 0; i < list1.size(); i++) {
                        sb.append(list1.get(i).getAar009());
                    }
                    edtArea.setText(sb.toString());
                    unitcode = "";
                    unitName = "";
                    list3.clear();
                    list3.addAll(list1);
                }
                list1.clear();
                list2.clear();
            }
        });
    }

    /**
     * Returns the index of the first list1 entry at the given level, or -1. The add and replace
     * logic keeps at most one entry per level.
     */
    private int isAdd(String aar033) {
        for (int i = 0; i < list1.size(); i++) {
            if (aar033.equals(list1.get(i).getAar033())) {

                return i;
            }
        }
        return -1;
    }

    /**
     * The null check is needed because handler can ask to close before any popup has been built.
     */
    private void closePop() {
        if (popupWindow!=null){
            popupWindow.dismiss();
        }
    }

    private int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return screenWidth;
    }

    private int getScreentHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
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
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Removes the pending countdown tick, if any.
     */
    public void onBack() {
        textCaptcha.removeCallbacks(countDownRunnable);
    }

}
