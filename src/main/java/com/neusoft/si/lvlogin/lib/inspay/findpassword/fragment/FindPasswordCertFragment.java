/*
 * Runs the server-side check that precedes face verification when recovering a password, then
 * opens the liveness screen. onCreate fetches the LoginSingleton from storage and a progress
 * dialog, and onActivityCreated builds the network interface; onClickLogin does nothing until that
 * interface exists. onClickLogin posts the ID number, the host activity's serial and the
 * configured scope to pFindCheck. Depending on isSameIdNo and isSamePhone in the reply, it either
 * goes straight to face verification or first asks the user through one or two dialogs. The serial
 * captured there is sent on again by goToFace and startResultActivity.
 */
package com.neusoft.si.lvlogin.lib.inspay.findpassword.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.base.fragment.FaceFragment;
import com.neusoft.si.lvlogin.lib.inspay.bean.FindPasswordDTO;
import com.neusoft.si.lvlogin.lib.inspay.findpassword.FindPasswordCertActivity;
import com.neusoft.si.lvlogin.lib.inspay.findpassword.FindPasswordLivenessActivity;
import com.neusoft.si.lvlogin.lib.inspay.findpassword.FindPasswordResultActivity;
import com.neusoft.si.lvlogin.lib.inspay.net.findpass.FindPassNetInf;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.inspay.util.DialogUtil;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordCertFragment extends FaceFragment {

    private CustomPD pd;
    private FindPassNetInf findPassNetInf;
    /**
     * Taken from the host activity on each onClickLogin. It is null until then, and both goToFace
     * and startResultActivity pass it on as the "serial" extra.
     */
    private String serial;
    private LoginSingleton loginSingleton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The config's storage name selects which storage factory holds the singleton; its ID
        // number is read later as the "idno" parameter.
        loginSingleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(getContext(), LoginSingleton.class);
        pd = new CustomPD(getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //创建网络接口
        ISRestAdapter isRestAdapter = new ISRestAdapter(getContext(),
                "findpass.example:32301",
                FindPassNetInf.class);

        // create returns a plain object built for the interface class given above, so the cast
        // matches that class.
        findPassNetInf = (FindPassNetInf) isRestAdapter.create();
    }

    /**
     * 点击登录
     * @param faceRequestCode
     * @param passRequestCode
     */
    @Override
    public void onClickLogin(final int faceRequestCode, int passRequestCode) {
        // Guards against a click arriving before onActivityCreated has built the interface.
        if (findPassNetInf == null) {
            return;
        }

        // Assumes the host is FindPasswordCertActivity; any other host throws ClassCastException
        // here.
        serial = ((FindPasswordCertActivity)getActivity()).getSerial();

        // Both onSuccess and onFailure dismiss this dialog, so it never outlives the request.
        pd.show();

        Map<String, String> params = new HashMap<>();
        params.put("idno", loginSingleton.getIdCard());
        params.put("serial", serial);
        params.put("scope", config.getScope());

        findPassNetInf.pFindCheck(params).enqueue(new ISCallback<FindPasswordDTO>(getContext(), FindPasswordDTO.class) {
            @Override
            public void onSuccess(int statusCode, final FindPasswordDTO certResultDTO) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                // Outcome table: ID differs → an overwrite prompt whose "yes" leads to the phone
                // check and whose "no" only closes it; ID same and phone differs → the phone
                // prompt alone; both same → face verification with no dialog. For example,
                // isSameIdNo=false and isSamePhone=false shows two dialogs in a row before
                // goToFace.
                if (!certResultDTO.isSameIdNo()) {
                    DialogUtil.showDialog(getActivity(), "提示", "当前手机号码绑定的实名信息与您输入的证件号码不一致，是否覆盖原有实名信息？", R.string.module_login_action_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!certResultDTO.isSamePhone()) {
                                DialogUtil.showDialog(getActivity(), "提示", "当前证件号码对应实名信息曾被绑定到" + certResultDTO.getPhoneMask() + "手机号上，您可以前往刷脸登录或继续绑定到当前手机号。", R.string.module_login_action_login_face, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The face-login choice does not start verification here.
                                        // It finishes the host activity, leaving this screen.
                                        getActivity().finish();
                                    }
                                }).setNegativeButton(R.string.module_login_action_login_go_bind, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The bind choice keeps going on this screen, starting
                                        // face verification so the identity is bound to the
                                        // current phone number.
                                        goToFace(faceRequestCode);
                                        dialog.dismiss();
                                    }
                                }).create().show();
                            } else {
                                goToFace(faceRequestCode);
                            }
                        }
                    }).setNegativeButton(R.string.module_login_action_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {
                    // The ID matches, so only the phone conflict needs the user's choice. This
                    // branch repeats the inner dialog of the branch above.
                    if (!certResultDTO.isSamePhone()) {
                        DialogUtil.showDialog(getActivity(), "提示", "当前证件号码对应实名信息曾被绑定到" + certResultDTO.getPhoneMask() + "手机号上，您可以前往刷脸登录或继续绑定到当前手机号。", R.string.module_login_action_login_face, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        }).setNegativeButton(R.string.module_login_action_login_go_bind, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goToFace(faceRequestCode);
                                dialog.dismiss();
                            }
                        }).create().show();
                    } else {
                        goToFace(faceRequestCode);
                    }
                }
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String errKey) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                // An empty error key shows no toast, so the failure is silent apart from the
                // dialog closing.
                if (!errKey.isEmpty()) {
                    Toast.makeText(getContext(), errKey, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The result comes back to this fragment under faceRequestCode, because the fragment's own
     * startActivityForResult is used.
     */
    private void goToFace(int faceRequestCode) {
        /** 启动人脸识别 */
        Intent intent = new Intent(getActivity(), FindPasswordLivenessActivity.class);
        intent.putExtra("serial", serial);
        startActivityForResult(intent, faceRequestCode);
    }

    /**
     * 启动新界面
     * @param context
     * @param result
     */
    @Override
    public void startResultActivity(Context context, String result) {
        // Forwards the verification result together with the serial from the earlier check. It
        // then finishes the host activity so this screen does not stay behind the result screen.
        Intent intent = new Intent(context, FindPasswordResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("serial", serial);
        context.startActivity(intent);
        getActivity().finish();
    }
}
