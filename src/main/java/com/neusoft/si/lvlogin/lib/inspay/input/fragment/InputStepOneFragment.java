/*
 * Runs the first step: it checks the entered phone number, sends it to the bind service to request
 * an SMS code, and on success hands the response and the number to the host InputPhoneActivity
 * before calling goNext. onCreate loads the run config and the stored singleton whose token later
 * builds the request cookie. onCreateView binds the widgets, and onActivityCreated then builds the
 * client and attaches the click handler, so that order must hold. onPause persists the singleton
 * and cancels an executed request.
 */
package com.neusoft.si.lvlogin.lib.inspay.input.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.bean.PhoneSmsDTO;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.input.InputPhoneActivity;
import com.neusoft.si.lvlogin.lib.inspay.net.bind.BindNetInf;
import com.neusoft.si.lvlogin.lib.inspay.util.DialogUtil;
import com.neusoft.si.lvlogin.lib.inspay.util.Utils;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class InputStepOneFragment extends SiFragment {

    private Button btnNext;
    private EditText editTextIdCard;

    /**
     * Storage singleton chosen by the configured storage name; its token feeds the auth cookie in
     * initData, and it is written back in onPause.
     */
    private AbsSingleton singleton;
    private LoginRunConfig config;

    /**
     * Latest SMS request, kept so onPause can cancel it.
     */
    private Call<PhoneSmsDTO> bindCall;
    private CustomPD pd;
    private BindNetInf bindNetInf;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = LoginConfigProxy.getInstance().getRunConfig();
        // The singleton class is looked up in the storage config under the same storage name that
        // selects the factory on the next line.
        Class<? extends AbsSingleton> singletonClass = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());
        singleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(getContext(), singletonClass);
        pd = new CustomPD(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_login_input_fragment_step_one, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so btnNext and editTextIdCard are already bound when initEvent
        // attaches the listener.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView(View view) {
        this.btnNext = (Button) view.findViewById(R.id.btnNext);
        this.editTextIdCard = (EditText) view.findViewById(R.id.editTextIdCard);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Builds the REST client with an access cookie made from the stored token; singleton must
        // already be set by onCreate.
        bindNetInf = new ISRestAdapter<BindNetInf>(getContext(), "login.example:32301", BindNetInf.class)
                .setCookie(AuthTokenHelper.loadHttpCookie("access", singleton.getToken().getToken(), "login.example:32301")).create();
    }

    @Override
    public void initEvent() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPhone()) {

                    // Returns before the progress dialog is shown, so no dialog is left open when
                    // the client is missing.
                    if (null == bindNetInf) {
                        return;
                    }
                    pd.show();

                    Map<String, String> map = new HashMap<>();
                    // Sends the same trimmed text that checkPhone validated.
                    map.put("phone", editTextIdCard.getText().toString().trim());

                    bindCall = bindNetInf.pSmsBind(map);

                    bindCall.enqueue(new ISCallback<PhoneSmsDTO>(getContext(), PhoneSmsDTO.class) {
                        @Override
                        public void onSuccess(int code, PhoneSmsDTO res) {
                            // The progress dialog is closed first so it does not stay up while the
                            // result is handed to the activity.
                            if (null != pd && pd.isShowing()) {
                                pd.dismiss();
                            }

                            ((InputPhoneActivity) getActivity()).setPhoneSmsDTO(res);
                            ((InputPhoneActivity) getActivity()).setPhoneNum(editTextIdCard.getText().toString().trim());

                            ((InputPhoneActivity) getActivity()).goNext();

                        }

                        @Override
                        public void onFailure(NetErrorKind kind, String errorMsg) {
                            if (null != pd && pd.isShowing()) {
                                pd.dismiss();
                            }

                            // An empty message shows nothing; BUSINESS errors get a dialog whose
                            // confirm button only closes it, and any other kind gets a short
                            // toast.
                            if (!errorMsg.isEmpty()) {
                                switch (kind) {
                                    case BUSINESS:
                                        DialogUtil.showDialog(getContext(), "提示", errorMsg, R.string.module_login_action_confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();
                                        break;
                                    default:
                                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The trimmed input is checked for emptiness first, then for mobile-number length, and only
     * the first failing rule shows its toast; for example, input of only spaces trims to empty and
     * reports the missing-phone message.
     */
    protected boolean checkPhone() {
        boolean isValid = true;
        String phone = editTextIdCard.getText().toString().trim();
        if (!StrUtil.isNotEmpty(phone)) {
            isValid = false;
            Toast.makeText(getContext(), getString(R.string.module_login_error_account_no_phone), Toast.LENGTH_SHORT).show();
        } else if (!Utils.isMobileNoLength(phone)) {
            isValid = false;
            Toast.makeText(getContext(), getString(R.string.module_login_error_account_error_phone), Toast.LENGTH_SHORT).show();
        }

        return isValid;
    }

    @Override
    public <T> void setData(T data) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The singleton is persisted on every pause, before an executed SMS request is cancelled
        // so that it does not continue after the screen is left.
        StorageFactory.getFactory(config.getStorageName()).persistSingleton(getContext(), singleton);
        if (null != bindCall && bindCall.isExecuted()) {
            bindCall.cancel();
        }
    }
}
