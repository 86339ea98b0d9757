/*
 * Runs the second step: it checks that a verification code was entered and submits it together
 * with the phone number and serial that step one stored on InputPhoneActivity. On success it runs
 * the InputPhoneManager agent and finishes the activity; on failure it shows the server message as
 * a toast. Lifecycle setup follows the first step's order, onPause persists the storage singleton,
 * and onDestroy closes the progress dialog and cancels the submit request.
 */
package com.neusoft.si.lvlogin.lib.inspay.input.fragment;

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
import com.neusoft.si.lvlogin.lib.inspay.bean.ResultDTO;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.input.InputPhoneActivity;
import com.neusoft.si.lvlogin.lib.inspay.input.manager.InputPhoneManager;
import com.neusoft.si.lvlogin.lib.inspay.net.bind.BindNetInf;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class InputStepTwoFragment extends SiFragment {

    private Button btnSmsSubmit;
    private EditText editVerifyCode;

    private AbsSingleton singleton;
    private LoginRunConfig config;

    /**
     * Latest code-submit request; onDestroy cancels it.
     */
    private Call<ResultDTO> bindCall;
    private CustomPD pd;
    private BindNetInf bindNetInf;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = LoginConfigProxy.getInstance().getRunConfig();
        Class<? extends AbsSingleton> singletonClass = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());
        // Same singleton lookup as in step one; its token is used for the request cookie in
        // initData.
        singleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(getContext(), singletonClass);
        pd = new CustomPD(getContext());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_login_input_fragment_step_two, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The widgets are already bound by onCreateView, so initEvent can attach the submit
        // listener here.
        initView();
        initData();
        initEvent();
    }

    private void initView(View view) {
        this.btnSmsSubmit = (Button) view.findViewById(R.id.btnSmsSubmit);
        this.editVerifyCode = (EditText) view.findViewById(R.id.edit_verify_code);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Same base address and cookie host as step one, so both steps call the bind service with
        // the same access token.
        bindNetInf = new ISRestAdapter<BindNetInf>(getContext(), "login.example:32301", BindNetInf.class)
                .setCookie(AuthTokenHelper.loadHttpCookie("access", singleton.getToken().getToken(), "login.example:32301")).create();
    }

    @Override
    public void initEvent() {
        btnSmsSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkVerify()) {

                    if (null == bindNetInf) {
                        return;
                    }
                    pd.show();

                    Map<String, String> map = new HashMap<>();
                    // The phone number comes from the activity rather than from a field here, so
                    // it is the exact trimmed value step one sent when requesting the SMS.
                    map.put("phone", ((InputPhoneActivity) getActivity()).getPhoneNum());
                    // the code entered by the user replaces the one from the SMS response
                    map.put("code", ((InputPhoneActivity) getActivity()).getPhoneSmsDTO().getCode());
                    map.put("code", editVerifyCode.getText().toString().trim());
                    // The serial comes from step one's SMS response, which the activity holds only
                    // after that request succeeded.
                    map.put("serial", ((InputPhoneActivity) getActivity()).getPhoneSmsDTO().getSerial());

                    bindCall = bindNetInf.pSmsBindSub(map);

                    bindCall.enqueue(new ISCallback<ResultDTO>(getContext(), ResultDTO.class) {
                        @Override
                        public void onSuccess(int code, ResultDTO res) {
                            if (null != pd && pd.isShowing()) {
                                pd.dismiss();
                            }
                            // The activity is checked after the dialog is dismissed; if the
                            // fragment is no longer attached, the agent is not run and nothing is
                            // finished.
                            if (null == getActivity()) {
                                return;
                            }
                            InputPhoneManager.getAgent().execute();
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(NetErrorKind kind, String errorMsg) {
                            if (null != pd && pd.isShowing()) {
                                pd.dismiss();
                            }

                            // The toast is skipped when the fragment has no context or the message
                            // is empty; unlike step one, BUSINESS errors are not shown in a
                            // dialog.
                            if(null != getContext() && !errorMsg.isEmpty()){
                                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }
            }
        });
    }

    protected boolean checkVerify() {
        boolean isValid = true;
        // Only emptiness after trimming is checked, so a code of only spaces counts as empty and
        // shows the empty-code toast.
        if (!StrUtil.isNotEmpty(editVerifyCode.getText().toString().trim())) {
            isValid = false;
            Toast.makeText(getContext(), getString(R.string.module_login_error_card_verify_code_empty),Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }

    @Override
    public <T> void setData(T data) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The singleton is written back on every pause; the submit request is not cancelled here
        // but in onDestroy.
        StorageFactory.getFactory(config.getStorageName()).persistSingleton(getContext(), singleton);
    }

    @Override
    public void onDestroy() {
        // Closes a dialog still showing from an unfinished submit before super.onDestroy, and the
        // request is cancelled whether or not it has been executed.
        if (null != pd && pd.isShowing()) {
            pd.dismiss();
        }
        if (null != bindCall) {
            bindCall.cancel();
        }
        super.onDestroy();
    }
}
