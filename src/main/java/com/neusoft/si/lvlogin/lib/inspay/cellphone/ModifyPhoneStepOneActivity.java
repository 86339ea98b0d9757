/*
 * Runs the first step of changing the mobile phone. The user enters the current number, requests
 * an SMS code for it and types the code, then moves on to ModifyPhoneStepTwoActivity with the
 * server's PhoneSmsDTO, which now carries that code. onCreate loads the LoginSingleton before
 * initData, because the REST client's cookie is built from its token. The SMS callback and the
 * next-button check share the isSuccess flag and phoneSmsDTO, so a successful SMS request must
 * come before the user can proceed. Leaving through the back arrow or the back key reports
 * cancellation to the ModifyPhoneManager agent.
 */
package com.neusoft.si.lvlogin.lib.inspay.cellphone;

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
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.bean.PhoneSmsDTO;
import com.neusoft.si.lvlogin.lib.inspay.cellphone.manager.ModifyPhoneManager;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.net.cellphone.CellPhoneNetInf;
import com.neusoft.si.lvlogin.lib.inspay.register.agent.RegisterAgent;
import com.neusoft.si.lvlogin.lib.inspay.register.config.RegisterRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.register.manager.RegisterManager;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.inspay.util.Utils;
import com.neusoft.si.lvlogin.lib.inspay.util.VerifyUtil;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

public class  ModifyPhoneStepOneActivity extends SiActivity {
    // UI
    EditText edtPhoneNumber;
    EditText edtVerify;
    TextView tvVerify;
    TextView txtForgetPassword;
    Button btnOk;

    private LoginSingleton singleton;
    private CustomPD pd;
    private CellPhoneNetInf cellPhoneNetInf;
    /**
     * Null until the first successful SMS request; onBtnOkClicked writes the typed code into it.
     */
    private PhoneSmsDTO phoneSmsDTO;
    /**
     * Set true only in the SMS success callback and cleared by a failure, so a failed retry
     * cancels an earlier success; checkInput refuses to proceed while it is false.
     */
    private boolean isSuccess = false;
    private VerifyUtil verifyUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_login_change_phone_activity_step_1);
        SiActionBar.getTitleAndBackActionBar(getActionBar(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow reports cancellation to the agent before closing, as
                        // onBackPressed does.
                        ModifyPhoneManager.getAgent().onCancel();
                        ModifyPhoneStepOneActivity.this.finish();
                    }
                }, "修改手机");
        // Must run before initData, which reads the token from this singleton; the storage name
        // comes from the login run configuration.
        singleton=StorageFactory.getFactory(LoginConfigProxy.getInstance().getRunConfig().getStorageName()).getSingleton(this, LoginSingleton.class);
        pd = new CustomPD(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        edtPhoneNumber = (EditText) findViewById(R.id.edt_phone_number);
        edtVerify = (EditText) findViewById(R.id.edt_verify);
        tvVerify = (TextView) findViewById(R.id.tv_verify);
        txtForgetPassword = (TextView) findViewById(R.id.txt_forget_password);
        btnOk = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    public void initData() {

        // The cookie uses the same host string as the adapter and carries the token held in the
        // LoginSingleton, so calls through this interface send that token.
        cellPhoneNetInf = new ISRestAdapter<>(this, "service.example:32301",CellPhoneNetInf.class)
                .setCookie(AuthTokenHelper.loadHttpCookie("access",singleton.getToken().getToken(),"service.example:32301"))// 登陆成功后保存的token
                .create();
        verifyUtil = VerifyUtil.getInstance();
    }

    @Override
    public void initEvent() {

        tvVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTvVerifyClicked();
            }
        });

        // 忘记密码
        txtForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTxtForgetPasswordClicked();
            }
        });

        // 下一步
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnOkClicked();
            }
        });
    }

    // /////////////////////////////// Onclick ////////////////////////////////
    /**
     * 获取验证码
     */
    public void onTvVerifyClicked() {
        if (checkPhone()) {
            // The number is checked first; the request itself lives in sendRequest, which is
            // handed to VerifyUtil together with tvVerify.
            verifyUtil.getVerify(tvVerify, new VerifyUtil.VerifyInterface() {
                @Override
                public void sendRequest() {
                    // Returning before pd.show means no progress dialog is left open when the
                    // client was never built.
                    if (null == cellPhoneNetInf){
                        return;
                    }
                    pd.show();
                    //原手机号发送验证码
                    cellPhoneNetInf.pSmsOld(edtPhoneNumber.getText().toString())
                            .enqueue(new ISCallback<PhoneSmsDTO>(ModifyPhoneStepOneActivity.this, PhoneSmsDTO.class) {
                                @Override
                                public void onSuccess(int statusCode, PhoneSmsDTO t) {
                                    // Stored before isSuccess is set, so once the flag is true
                                    // onBtnOkClicked finds the response already in place.
                                    phoneSmsDTO = t;
                                    if(null != pd && pd.isShowing())
                                    {
                                        pd.dismiss();
                                    }
                                    isSuccess = true;
                                }

                                @Override
                                public void onFailure(NetErrorKind errorKind, String errorMsg) {
                                    if(null != pd && pd.isShowing())
                                    {
                                        pd.dismiss();
                                    }
                                    // An empty message produces no toast, but the flag is still
                                    // cleared below.
                                    if (!errorMsg.isEmpty()) {
                                        showToast(errorMsg);
                                    }
                                    isSuccess = false;
                                }
                            });
                }
            });
        }
    }

    /**
     * 忘记密码
     */
    public void onTxtForgetPasswordClicked() {
        RegisterManager.run(ModifyPhoneStepOneActivity.this, new RegisterAgent() {
            @Override
            public void onRegisterSuccess(IStorageFactory iStorageFactory) {
                // Runs only when the launched flow reports success; otherwise this screen stays
                // open and the agent is not notified.
                ModifyPhoneManager.getAgent().execute();
                finish();
            }
        }, RegisterRunConfig.newBuilder().build());
    }

    /**
     * 修改手机号码下一步
     */
    public void onBtnOkClicked() {
        // checkInput shows at most one toast, and none when only the SMS step is missing, so in
        // that case the button does nothing visible.
        if (checkInput()) {
            Bundle bundle = new Bundle();
            // phoneSmsDTO was assigned in the success callback before isSuccess became true, and
            // checkInput requires isSuccess, so it is set by now; the typed code is passed on
            // untrimmed.
            phoneSmsDTO.setCode(edtVerify.getText().toString());
            bundle.putSerializable("sms",phoneSmsDTO);
            turnTo(ModifyPhoneStepTwoActivity.class,new Intent().putExtras(bundle));
            // Finishing removes step one from the back stack, so Back in step two does not return
            // here.
            finish();
        }
    }

    /**
     * 检查输入
     *
     * @return 输入合法否
     */
    protected boolean checkInput() {
        boolean isLegitimate = true;

        // 验证验证码
        isLegitimate = StrUtil.isNotEmpty(edtVerify.getText().toString().trim());
        if (!isLegitimate) {
            Toast.makeText(
                    ModifyPhoneStepOneActivity.this,
                    getString(R.string.module_login_error_card_verify_code_empty),
                    Toast.LENGTH_SHORT).show();
        }

        // Short-circuit order matters: an empty code stops before checkPhone, so only the code
        // toast shows, and a missing SMS success fails last with no message. For example, code
        // "1234" with a valid number but no SMS request yields false and no toast.
        return isLegitimate && checkPhone() && isSuccess;
    }

    /**
     * 验证手机
     *
     * @return 验证结果
     */
    protected boolean checkPhone() {
        boolean isLegitimate = true;
        // 验证手机号码
        String phone = edtPhoneNumber.getText().toString().trim();
        // Input made only of whitespace trims to empty, so "   " shows the no-phone toast rather
        // than the wrong-phone one.
        isLegitimate = StrUtil.isNotEmpty(phone);
        if (!isLegitimate) {
            Toast.makeText(ModifyPhoneStepOneActivity.this,
                    getString(R.string.module_login_error_account_no_phone),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Utils.isMobileNoLength decides whether the trimmed number is valid; each call shows
            // at most one of the two toasts.
            isLegitimate = Utils.isMobileNoLength(phone);
            if (!isLegitimate) {
                Toast.makeText(
                        ModifyPhoneStepOneActivity.this,
                        getString(R.string.module_login_error_account_error_phone),
                        Toast.LENGTH_SHORT).show();
            }
        }

        return isLegitimate;
    }

    @Override
    public void onBackPressed() {
        // Notifies the agent before the default handling closes the screen, matching the
        // action-bar back arrow.
        ModifyPhoneManager.getAgent().onCancel();

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases tvVerify from the VerifyUtil instance obtained in initData before the activity
        // goes away.
        verifyUtil.removeVerify(tvVerify);

        super.onDestroy();
    }

}
