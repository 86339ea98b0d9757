/*
 * Second step of changing the account's mobile number: the user enters a new number, requests a
 * code for it, then submits that code. onCreate reads the previous step's code and serial from the
 * "sms" extra and builds a CellPhoneNetInf client that carries the access-token cookie. Tapping
 * tvVerify checks the number and sends pSmsNew with that code and serial. A success stores the
 * returned PhoneSmsDTO and sets isSuccess. Tapping btnOk sends pSmsSub only when checkInput
 * passes, then calls the ModifyPhoneManager agent's execute and finishes, while both back paths
 * call its onCancel instead.
 */
package com.neusoft.si.lvlogin.lib.inspay.cellphone;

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
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.bean.PhoneSmsDTO;
import com.neusoft.si.lvlogin.lib.inspay.bean.ResultDTO;
import com.neusoft.si.lvlogin.lib.inspay.cellphone.manager.ModifyPhoneManager;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.net.cellphone.CellPhoneNetInf;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.inspay.util.Utils;
import com.neusoft.si.lvlogin.lib.inspay.util.VerifyUtil;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机步骤二
 */
public class ModifyPhoneStepTwoActivity extends SiActivity {

    EditText edtNewPhoneNumber;

    EditText edtVerify;

    TextView tvVerify;

    Button btnOk;

    /**
     * Set by the latest pSmsNew response, true on success and false on failure; checkInput refuses
     * to submit until it is true, which also ensures phoneSmsDTO has been assigned.
     */
    private boolean isSuccess = false;

    private VerifyUtil verifyUtil;

    private CellPhoneNetInf cellPhoneNetInf;

    private CustomPD pd;

    /**
     * Result of the previous step, passed in the intent extra "sms"; its code and serial go out
     * with the pSmsNew request.
     */
    private PhoneSmsDTO sms;

    /**
     * Returned by pSmsNew; its serial is what pSmsSub submits, so it stays null until a code
     * request for the new number succeeds.
     */
    private PhoneSmsDTO phoneSmsDTO;

    private LoginRunConfig config;
    private LoginSingleton singleton;

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_login_change_phone_activity_step_2);

        // The title bar back button reports cancellation to the ModifyPhoneManager agent before
        // closing, as onBackPressed does.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override public void onClick(View v) {
                ModifyPhoneManager.getAgent().onCancel();
                finish();
            }
        }, "修改手机");

        sms = (PhoneSmsDTO) getIntent().getExtras().getSerializable("sms");
        // config must be read before singleton, whose storage is chosen by config's storage name,
        // and singleton must exist before initData reads its token.
        config = LoginConfigProxy.getInstance().getRunConfig();
        singleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(this, LoginSingleton.class);
        pd = new CustomPD(this);

        initView();
        initData();
        initEvent();
    }


    @Override
    public void initView() {

        edtNewPhoneNumber = (EditText) findViewById(R.id.edt_new_phone_number);
        edtVerify = (EditText) findViewById(R.id.edt_verify);
        tvVerify = (TextView) findViewById(R.id.tv_verify);
        btnOk = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    public void initData() {
        // The client sends the stored access token as a cookie; if creation yields null, both
        // click handlers return without sending anything.
        cellPhoneNetInf = new ISRestAdapter<>(this, "api.service.example:32301",
            CellPhoneNetInf.class)
            .setCookie(AuthTokenHelper.loadHttpCookie("access", singleton.getToken().getToken(), "api.service.example:32301"))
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
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnOkClicked();
            }
        });
    }


    public void onTvVerifyClicked() {
        if (checkPhone()) {
            // The number is validated first, so VerifyUtil never gets the request callback for an
            // empty number or one that fails the length check.
            verifyUtil.getVerify(tvVerify, new VerifyUtil.VerifyInterface() {
                @Override
                public void sendRequest() {

                    if (cellPhoneNetInf == null) return;
                    pd.show();
                    // The new number is sent with the code and serial carried over from step one.
                    Map<String, String> params = new HashMap<>();
                    params.put("phone", edtNewPhoneNumber.getText().toString());
                    params.put("code", sms.getCode());
                    params.put("serial", sms.getSerial());
                    cellPhoneNetInf.pSmsNew(params)
                            .enqueue(new ISCallback<PhoneSmsDTO>(ModifyPhoneStepTwoActivity.this, PhoneSmsDTO.class) {
                                @Override public void onSuccess(int httpCode, PhoneSmsDTO entity) {
                                    isSuccess = true;
                                    if (pd != null && pd.isShowing()) {
                                        pd.dismiss();
                                    }
                                    phoneSmsDTO = entity;
                                }

                                @Override public void onFailure(NetErrorKind netErrorKind, String s) {
                                    // A failed request clears isSuccess, so a number that earlier
                                    // received a code cannot be submitted after a later failed
                                    // resend.
                                    isSuccess = false;
                                    if (!s.isEmpty()) {
                                        showToast(s);
                                    }
                                    if (pd != null && pd.isShowing()) {
                                        pd.dismiss();
                                    }
                                }
                            });
                }
            });
        }
    }

    @Override public void onBackPressed() {
        // The back key also tells the agent the change was cancelled.
        ModifyPhoneManager.getAgent().onCancel();
        super.onBackPressed();
    }

    /**
     * 确定按钮单击后修改手机号
     */
    public void onBtnOkClicked() {
        if (checkInput()) {
            if (cellPhoneNetInf == null) return;
            pd.show();
            Map<String, String> params = new HashMap<>();
            params.put("phone", edtNewPhoneNumber.getText().toString());
            // Only the typed code is sent under "code", because the next put on that key replaces
            // the value from phoneSmsDTO.
            params.put("code", phoneSmsDTO.getCode());
            params.put("code", edtVerify.getText().toString());
            // The serial comes from the pSmsNew response, not from step one's sms.
            params.put("serial", phoneSmsDTO.getSerial());
            cellPhoneNetInf.pSmsSub(params)
                    .enqueue(new ISCallback<ResultDTO>(this, ResultDTO.class) {
                        @Override public void onSuccess(int httpCode, ResultDTO entity) {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            // The agent is told of success before this screen closes; the back
                            // paths call onCancel instead.
                            ModifyPhoneManager.getAgent().execute();
                            showToast("修改手机号码成功");
                            finish();
                        }

                        @Override public void onFailure(NetErrorKind netErrorKind, String s) {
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

    /**
     * Checks the code field, then the phone, then whether a code was successfully requested.
     * Because && short-circuits, checkPhone runs, and may show a toast, only when the code is
     * non-empty, and a false isSuccess fails with no message at all.
     */
    protected boolean checkInput() {

        boolean has_code_num = false;
        boolean code = StrUtil.isNotEmpty(edtVerify.getText().toString().trim());

        if (!code) {
            Toast.makeText(this, getString(R.string.module_login_error_card_verify_code_empty), Toast.LENGTH_SHORT).show();
        } else {
            has_code_num = true;
        }

        return has_code_num && checkPhone() && isSuccess;
    }

    /**
     * Trims the number first, so spaces alone count as empty; an empty number shows the no-phone
     * message, otherwise a failed length check shows the wrong-phone message, never both.
     */
    protected boolean checkPhone() {

        String phone = edtNewPhoneNumber.getText().toString().trim();
        boolean has_phone = StrUtil.isNotEmpty(phone);
        boolean length_phone = Utils.isMobileNoLength(phone);

        if (!has_phone) {
            Toast.makeText(this, getString(R.string.module_login_error_account_no_phone), Toast.LENGTH_SHORT).show();
        } else if (!length_phone) {
            Toast.makeText(this, getString(R.string.module_login_error_account_error_phone), Toast.LENGTH_SHORT).show();
        }

        return has_phone && length_phone;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Undoes the getVerify registration on tvVerify when the screen is destroyed.
        verifyUtil.removeVerify(tvVerify);
    }
}
