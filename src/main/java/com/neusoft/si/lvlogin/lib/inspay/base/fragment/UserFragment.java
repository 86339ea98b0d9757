/*
 * Runs the account login screen: it fetches a picture captcha, can send an SMS identify code with
 * a per-second countdown, and submits the account with a hashed password to the login service. The
 * lifecycle sets things up in order. onCreate resolves the run config, the storage singleton, the
 * login agent and the progress dialog. onCreateView binds the widgets. onActivityCreated then
 * builds the network interfaces and the first captcha request before it attaches the click
 * handlers. The codeToken field links each captcha to the next captcha request and to the login
 * request. The countDown field is shared between the send-code handler and CountDownRunnable. A
 * successful login stores the token in the singleton, persists it and reports to the agent.
 */
package com.neusoft.si.lvlogin.lib.inspay.base.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.CustomRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.bean.CodeResult;
import com.neusoft.si.lvlogin.lib.inspay.bean.IdentifyResult;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.manager.login.LoginManager;
import com.neusoft.si.lvlogin.lib.inspay.net.exist.ExistNetInf;
import com.neusoft.si.lvlogin.lib.inspay.net.login.IdentifyCodeBean;
import com.neusoft.si.lvlogin.lib.inspay.net.login.LoginNetInf;
import com.neusoft.si.lvlogin.lib.inspay.net.login.LoginRequestBean;
import com.neusoft.si.lvlogin.lib.inspay.util.AccountHelper;
import com.neusoft.si.lvlogin.lib.inspay.util.Utils;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.LoginAgent.LoginAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * Widgets are bound in onCreateView, so they are null until that has run; every handler below
 * assumes onActivityCreated has already attached them.
 */
public class UserFragment extends SiFragment{
    private Button btnLogin;
    private TextView forgetPassword;
    private EditText password;
    private EditText mobile;
    private CheckBox checkBox;
    private EditText editIdentifyCode;
    private TextView txtSendIdentifyCode;
    private LinearLayout linearIdentifyCode;
    private ImageView login_image;
    private EditText picture_passwd;
    private Call<PAuthToken> tokenCall;
    private Call<CodeResult> codeCall;
    private LoginAgent agent;
    // 模块通用ProgressDialog
    private CustomPD pd;
    private String uniqueId;

    /**
     * Seconds left before the identify code can be sent again. It is set to 120 when the code is
     * sent and counts down once per second.
     */
    private int countDown;
    private CountDownRunnable countDownRunnable;
    private LoginNetInf loginNetInf;
    private ExistNetInf existNetInf;
    private LoginRunConfig config;
    private AbsSingleton singleton;
    /**
     * Token returned with the last decoded captcha image. It is sent back on the next captcha
     * request and with the login request, and stays null until a captcha loads.
     */
    private String codeToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The storage name from the login config picks both the storage config class and the
        // factory. The same name is used again when the singleton is persisted after login.
        config = LoginConfigProxy.getInstance().getRunConfig();
        Class storageConfigClass = StorageConfigProxy.getInstance().getRunConfig()
                .getValue(config.getStorageName());
        singleton = StorageFactory.getFactory(config.getStorageName())
                .getSingleton(getContext(), storageConfigClass);
        // The agent receives every login outcome: success, failure, and the forgotten-password
        // action.
        this.agent = LoginManager.getAgent();
        // 初始化ProgressDialog
        pd = new CustomPD(getContext(), R.style.ModuleLoginCommProgressDialog);
    }

    /**
     * 加载fragment布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, and widgets are bound right away so they
        // exist before onActivityCreated.
        View rootView = inflater.inflate(R.layout.module_login_user_login_fragment, container, false);
        initView(rootView);
        return rootView;
    }
    /**
     * 初始化view
     */
    private void initView(View view){
        btnLogin = (Button) view.findViewById(R.id.btnLogin);
        forgetPassword = (TextView) view.findViewById(R.id.forget_password);
        password = (EditText) view.findViewById(R.id.password);
        mobile = (EditText) view.findViewById(R.id.mobile);
        checkBox = (CheckBox) view.findViewById(R.id.checkboxAuto);
        linearIdentifyCode = (LinearLayout) view.findViewById(R.id.linearIdentifyCode);
        editIdentifyCode = (EditText) view.findViewById(R.id.editIdentifyCode);
        txtSendIdentifyCode = (TextView) view.findViewById(R.id.txtSendCode);
        login_image = (ImageView) view.findViewById(R.id.login_image);
        picture_passwd = (EditText) view.findViewById(R.id.picture_passwd);
    }

    /**
     * 在onCreate()后调用，依次初始化界面、数据和事件
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is the empty no-argument override, not initView(View) above; the widgets are
        // already bound by this point.
        initView();
        // initData must run before initEvent so the network interfaces exist when the handlers
        // first fire; it also starts the first captcha download.
        initData();
        initEvent();
    }

    /**
     * 初始化fragment
     */
    @Override
    public void initView() {

    }

    /**
     * 传递数据，和业务逻辑无关
     */
    @Override
    public <T> void setData(T data) {

    }

    @Override
    public void initData() {

        // This header goes only to loginNetInf, together with the stored "access" cookie.
        // existNetInf and the captcha adapter in doPost carry neither.
        Map<String, String> mapHeaders = new HashMap<>();
        mapHeaders.put("agent", "mobile");
        loginNetInf = (LoginNetInf) new CustomRestAdapter<>(
                getContext(), "login-service.example:32301", LoginNetInf.class)
                .setCookie(AuthTokenHelper.loadHttpCookie("access", "",
                        "login-service.example:32301"), mapHeaders)
                .create();
        // existNetInf is never called here; the login handler only checks that it is non-null
        // before it submits.
        existNetInf = (ExistNetInf) new ISRestAdapter<>(
                getContext(), "login-service.example:32301", ExistNetInf.class)
                .create();
        // Hashed device string built from the Android ID and the serial, each with a fixed
        // fallback when null.
        uniqueId = getDevUniqueStr();
        countDownRunnable = new CountDownRunnable();
        // The captcha is fetched at once, so the image shows when the screen opens.
        doPost();
    }

    @Override
    public void initEvent() {
        // The auto-login flag only pre-checks the box and refills the saved username. The password
        // is not restored and no login is sent.
        boolean autoLoginIn = AccountHelper.readLoginAuto(getActivity()); // checkbox load
        checkBox.setChecked(autoLoginIn);

        if (autoLoginIn) {  //make check then load username
            mobile.setText(AccountHelper.readUserName(getActivity()));
        }

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Every toggle is saved at once, so the choice survives even if the user never
                // logs in.
                AccountHelper.saveLoginAuto(getActivity(), b);
            }
        });

        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current account text goes to the agent as typed, empty or not.
                agent.forgetPasswd(mobile.getText().toString());
            }
        });

        txtSendIdentifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before validation, so each early return must dismiss it.
                UserFragment.this.pd.show();
                if (null == loginNetInf) {
                    UserFragment.this.pd.dismiss();
                    return;
                }
                final String strMobile = mobile.getText().toString().trim();
                if (!StrUtil.isNotEmpty(strMobile)) {
                    Toast.makeText(getActivity(), getString(R.string.module_login_user_hint_tip), Toast.LENGTH_SHORT).show();
                    UserFragment.this.pd.dismiss();
                    return;
                }
                IdentifyCodeBean identifyCodeBean = new IdentifyCodeBean();
                IdentifyCodeBean.ParamsBean identifyCodeParamsBean = new IdentifyCodeBean.ParamsBean();
                identifyCodeParamsBean.setAccount(strMobile);
                identifyCodeParamsBean.setAccountType("portal");
                identifyCodeBean.setParams(identifyCodeParamsBean);
                Call<IdentifyResult> identifyResultCall = loginNetInf.reqIdentifyCode(identifyCodeBean);
                // Sending is disabled during the request. A failure re-enables it, and a success
                // leaves it disabled until the countdown reaches zero.
                txtSendIdentifyCode.setEnabled(false);
                identifyResultCall.enqueue(new ISCallback<IdentifyResult>(
                        UserFragment.this.getContext(), IdentifyResult.class) {
                    @Override
                    public void onSuccess(int i, IdentifyResult identifyResult) {
                        // Only a trimmed result of "0" counts as sent. A null body, a null result
                        // or any other value shows the error toast.
                        if ((null != identifyResult) && (null != identifyResult.getResult())
                                && ("0".equals(identifyResult.getResult().trim()))) {
                            Toast.makeText(getActivity(), getString(R.string.module_login_suc_identify), Toast.LENGTH_SHORT).show();
                            // The label shows 120 at once, and the first tick one second later
                            // shows 119.
                            countDown = 120;
                            txtSendIdentifyCode.setText(String.valueOf(countDown));
                            countDown();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.module_login_error_identify_error), Toast.LENGTH_SHORT).show();
                            txtSendIdentifyCode.setEnabled(true);
                        }
                        UserFragment.this.pd.dismiss();
                    }
                    @Override
                    public void onFailure(NetErrorKind kind, String errorMessage) {
                        Toast.makeText(getActivity(), getString(R.string.module_login_error_identify_error), Toast.LENGTH_SHORT).show();
                        txtSendIdentifyCode.setEnabled(true);
                        UserFragment.this.pd.dismiss();
                    }
                });
            }
        });

        login_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the captcha image fetches a new one and passes the current codeToken
                // back to the server.
                doPost();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkInput shows its own toast when it fails. When an interface is missing, the
                // click does nothing.
                if (checkInput() && null != loginNetInf && existNetInf != null) {
                    if (null != pd && !pd.isShowing()) {
                        pd.show();
                    }
                    // 本地验证过后，请求后台登录
                    LoginRequestBean loginRequestBean = new LoginRequestBean();
                    loginRequestBean.setAccount(mobile.getText().toString().trim());
                    // The trimmed password is sent as an MD5 digest in Base64, never as plain
                    // text. The 16-byte digest always encodes to 24 characters, including two
                    // padding characters.
                    loginRequestBean.setPassword(
                            CrytogramUtil.encrypt(
                                    password.getText().toString().trim(),
                                    "MD5")
                    );
                    // The identify code is sent only while its row is shown, which happens after
                    // the server answers with code -2.
                    if (View.VISIBLE == linearIdentifyCode.getVisibility()) {
                        loginRequestBean.setValidateCode(editIdentifyCode.getText().toString().trim());
                    }
                    // codeToken is null if no captcha image has loaded yet. The captcha text is
                    // sent untrimmed, unlike the other fields.
                    loginRequestBean.setValidateToken(codeToken);
                    loginRequestBean.setInputCode(picture_passwd.getText().toString());
                    tokenCall = loginNetInf.p_pAuth(loginRequestBean);
                    tokenCall.enqueue(new ISCallback<PAuthToken>(UserFragment.this.getContext(), PAuthToken.class) {
                                          @Override
                                          public void onSuccess(int status, PAuthToken object) {
                                              if (null != pd && pd.isShowing()) {
                                                  pd.dismiss();
                                              }
                                              // The session token comes from the response header
                                              // "token", not from the body. OkHttp returns null
                                              // for a missing header, so pToken may end up null.
                                              Headers headers = getResponse().headers();
                                              String pToken = "";
                                              if (object != null && object.loginSuccess()
                                                      && headers != null && (!"".equals(headers))) {
                                                  pToken = headers.get("token");
                                                  //keep no account password in the local object
                                                  PAuthToken.AccountInfoBean accountInfoBean = object.getAccountInfo();
                                                  accountInfoBean.setPassword(null);
                                                  object.setAccountInfo(accountInfoBean);
                                                  // 存储用户名
                                                  AccountHelper.saveUserName(getActivity(), mobile.getText().toString().trim());
                                                  // 存储ptoken
                                                  singleton.setPtoken(object);
                                                  singleton.setpTokenStr(pToken);
                                                  // 其他页面从 getToken() 读取同一个登录令牌
                                                  NAuthToken nAuthToken = new NAuthToken();
                                                  nAuthToken.setToken(pToken);
                                                  singleton.setToken(nAuthToken);
                                                  // 如果此时界面，验证码弹框处于显示状态,提示修改初始密码
                                                  if (View.VISIBLE == linearIdentifyCode.getVisibility()) {
                                                      singleton.setLogin(false);
                                                      linearIdentifyCode.setVisibility(View.GONE);
                                                      agent.onLoginFail("需要修改初始密码");
                                                  } else {
                                                      singleton.setLogin(true);
                                                      agent.onLoginSuccess(StorageFactory.getFactory(config.getStorageName()));
                                                      // The host activity closes only on a full success.
                                                      getActivity().finish();
                                                  }
                                                  // The singleton is persisted in both branches, so
                                                  // the token is stored even when the login flag is
                                                  // false.
                                                  StorageFactory.getFactory(config.getStorageName()).persistSingleton(UserFragment.this.getContext(), singleton);
                                              } else if (null != object && null != object.getOptions()) {
                                                  // Code -2 reveals the identify row with a fixed
                                                  // prompt on the first failure and shows the server
                                                  // message after that. Code -1 shows the server
                                                  // message. Any other code reports an empty message.
                                                  String msg = "";
                                                  int code = object.getOptions().getCode();
                                                  if (-2 == code) {
                                                      if (View.GONE == linearIdentifyCode.getVisibility()) {
                                                          linearIdentifyCode.setVisibility(View.VISIBLE);
                                                          msg = "请输入验证码";
                                                      } else {
                                                          msg = (String) object.getOptions().getErrorMsg();
                                                      }
                                                  }
                                                  if (-1 == code) {
                                                      msg = (String) object.getOptions().getErrorMsg();
                                                  }
                                                  agent.onLoginFail(msg);
                                              } else {
                                                  agent.onLoginFail("登录失败");
                                              }
                                          }

                                          @Override
                                          public void onFailure(NetErrorKind kind, String errorMessage) {
                                              // A transport failure always clears the login flag,
                                              // even if an earlier login had set it.
                                              singleton.setLogin(false);
                                              if (null != pd && pd.isShowing()) {
                                                  pd.dismiss();
                                              }
                                              // onPause cancels tokenCall, so a failure caused by
                                              // that cancel shows no toast but still reports to
                                              // the agent.
                                              if (tokenCall != null && !tokenCall.isCanceled() && !errorMessage.isEmpty()) {
                                                  Toast.makeText(UserFragment.this.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                                              }

                                              agent.onLoginFail();
                                          }
                                      }

                    );
                }

            }
        });
    }
    private void doPost() {
        // This adapter is local and separate from the loginNetInf field: it has no cookie and no
        // "agent" header. Captcha requests therefore work even when initData's interface is not
        // used.
        LoginNetInf loginNetInf = (LoginNetInf) new ISRestAdapter<>(
                getContext(), "login-service.example:32301", LoginNetInf.class)
                .create();
        if (null == loginNetInf) {
            Toast.makeText(getContext(), "请检查您的网络", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The first request has no codeToken and sends an empty map. Later requests send the
        // previous token.
        if (null != codeToken && codeToken.length() > 0) {
            map.put("codeToken", codeToken);
        }
        codeCall = loginNetInf.reqPictureCode(map);
        codeCall.enqueue(new ISCallback<CodeResult>(getContext(), CodeResult.class) {
            @Override
            public void onSuccess(int i, CodeResult codeResult) {
                String strImageBase64Info = codeResult.getCodeImg();
                if (null == strImageBase64Info || strImageBase64Info.length() == 0) {
                    Toast.makeText(UserFragment.this.getContext(), "图片验证码获取失败.请检查网络状态", Toast.LENGTH_SHORT).show();
                } else {
                    // The Base64 image text is decoded to bytes and then to a bitmap. codeToken is
                    // replaced only when an image arrives, so a failed refresh keeps the old
                    // token.
                    byte[] spBase64 = Base64.decode(strImageBase64Info, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(spBase64, 0, spBase64.length);
                    login_image.setImageBitmap(bitmap);

                    codeToken = codeResult.getCodeToken();
                }
            }

            @Override
            public void onFailure(NetErrorKind kind, String errorMessage) {
                // The error text is also stored on the singleton. The network toast shows on every
                // failure, after the server message if there is one.
                singleton.setLiveLoginErrorMsg(errorMessage);
                if (!errorMessage.isEmpty()) {
                    Toast.makeText(UserFragment.this.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                Toast.makeText(UserFragment.this.getContext(), "请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // check input
    protected boolean checkInput() {
        // Checks run in order (account, password, identify code), and only the first one that
        // fails shows a toast. For example, an empty account and an empty password show just the
        // account hint, and the method returns false.
        boolean isChecked = true;
        String strMobile = mobile.getText().toString().trim();
        String strPassword = password.getText().toString().trim();
        boolean canEditText = StrUtil.isNotEmpty(strMobile);
        boolean checkMobile = Utils.isMobileNoLength(strMobile);
        boolean checkPassword = StrUtil.isNotEmpty(strPassword);
        boolean verifyCode = false;
        // The identify code is required only while its row is visible; otherwise the check passes.
        if (View.VISIBLE == linearIdentifyCode.getVisibility()) {
            String strIdentifyCode = editIdentifyCode.getText().toString().trim();
            verifyCode = StrUtil.isNotEmpty(strIdentifyCode);
        } else {
            verifyCode = true;
        }

        if (!canEditText) {
            Toast.makeText(getActivity(), getString(R.string.module_login_user_hint_tip), Toast.LENGTH_SHORT).show();
        } else if (!checkPassword) {
            Toast.makeText(getActivity(), getString(R.string.module_login_error_account_no_pwd), Toast.LENGTH_SHORT).show();
        } else if (!verifyCode) {
            Toast.makeText(getActivity(), getString(R.string.module_login_error_card_verify_code_empty), Toast.LENGTH_SHORT).show();
        }

        if (!canEditText || !checkPassword || !verifyCode) {
            isChecked = false;
        }
        return isChecked;
    }

    /**
     * 取消正在进行的网络请求
     */
    @Override
    public void onPause() {
        super.onPause();
        // Only an executed login call is cancelled, which makes its onFailure skip the error
        // toast.
        if (tokenCall != null && tokenCall.isExecuted()) {
            tokenCall.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        if (txtSendIdentifyCode != null) {
            // Any pending tick is removed so the runnable does not touch the label after the view
            // is gone. A null check covers a view that was never created.
            txtSendIdentifyCode.removeCallbacks(countDownRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static class CrytogramUtil {

        /**
         * Hashes the content's bytes in the platform default charset and returns the digest as
         * Base64 without line breaks. If the algorithm name is unknown, it returns the input
         * unchanged.
         */
        public static String encrypt(String content, String type) {
            try {
                MessageDigest messageDigest = MessageDigest
                        .getInstance(type);
                messageDigest.reset();
                return Base64.encodeToString(messageDigest.digest(content
                                .getBytes()),
                        Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return content;
        }
    }

    private String getDevUniqueStr() {
        // A null Android ID or serial is replaced by a fixed word, so the concatenation and the
        // hash always succeed.
        String androidId = android.provider.Settings.Secure.getString(
                getActivity().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        if (null == androidId) {
            androidId = "androidId";
        }

        String SERIAL = Build.SERIAL;
        if (null == SERIAL) {
            SERIAL = "serial";
        }
        return UserFragment.CrytogramUtil.encrypt(androidId + SERIAL, "MD5");
    }

    /**
     * Each tick lowers countDown by one. At zero it restores the send label, re-enables sending
     * and resets the counter to 120. Otherwise it shows the number and posts the next tick.
     * Starting from 120, the label reads 119 after one second, and sending is enabled again after
     * 120 seconds.
     */
    private class CountDownRunnable implements Runnable {
        @Override
        public void run() {
            --countDown;
            if (0 == countDown) {
                countDown = 120;
                txtSendIdentifyCode.setEnabled(true);
                txtSendIdentifyCode.setText(R.string.module_login_send_identify_code_tip);
            } else {
                txtSendIdentifyCode.setText(String.valueOf(countDown));
                countDown();
            }
        }
    }

    private void countDown() {
        // Posting through the label's own handler runs each tick on the UI thread. onBack and
        // onDestroyView can remove it by the same runnable instance.
        txtSendIdentifyCode.postDelayed(countDownRunnable, 1000);
    }

    /**
     * 停止验证码倒计时
     */
    public void onBack() {
        // Stopping here leaves the label at its last number and sending disabled, because only the
        // runnable re-enables it.
        txtSendIdentifyCode.removeCallbacks(countDownRunnable);
    }
}
