/*
 * Checks whether the stored ID number is already bound before starting face-based real-name
 * certification. onCreate loads the LoginSingleton, and onActivityCreated then uses its token to
 * build a REST client that sends an access cookie, so the singleton must be set before the client
 * is built. A login click sends the ID number to fCheck. If the server reports no existing
 * binding, the liveness screen starts directly. Otherwise a dialog lets the user leave or continue
 * to liveness. The request code from onClickLogin is passed to startActivityForResult, so the
 * liveness result comes back under that code.
 */
package com.neusoft.si.lvlogin.lib.inspay.certification.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.base.fragment.FaceFragment;
import com.neusoft.si.lvlogin.lib.inspay.certification.CertLivenessActivity;
import com.neusoft.si.lvlogin.lib.inspay.certification.CertResultActivity;
import com.neusoft.si.lvlogin.lib.inspay.certification.data.CertResultDTO;
import com.neusoft.si.lvlogin.lib.inspay.net.certification.CertNetInf;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.inspay.util.DialogUtil;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.HashMap;
import java.util.Map;

public class CertFragment extends FaceFragment {
	
    private CertNetInf certNetInf;
    private LoginSingleton loginSingleton;
    
    private CustomPD pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The singleton comes from the storage named by the inherited config, so the token and ID
        // card read later come from that storage.
        loginSingleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(getContext(), LoginSingleton.class);
        pd = new CustomPD(getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The client is built here rather than in onCreate because it needs the token loaded
        // there. The same host string is used for both the endpoint and the cookie domain.
        certNetInf = (CertNetInf) new ISRestAdapter<>(getContext(), "auth.service.example:32301", CertNetInf.class)
                .setCookie(AuthTokenHelper.loadHttpCookie("access", loginSingleton.getToken().getToken(), "auth.service.example:32301"))
                .create();

    }

    @Override
    public void onClickLogin(final int requestCode, int reques) {
        // A click that arrives before onActivityCreated has built the client is silently ignored,
        // and no progress dialog is shown.
        if (certNetInf == null){
            return ;
        }
        pd.show();
        Map<String, String> map = new HashMap<>();
        map.put("idno", loginSingleton.getIdCard());
        certNetInf.fCheck(map).enqueue(new ISCallback<CertResultDTO>(getContext(), CertResultDTO.class) {
            @Override
            public void onSuccess(int i, CertResultDTO certResultDTO) {
            	// The progress dialog is dismissed before branching, so it never stays over the
            	// liveness screen or the choice dialog.
            	if (pd != null && pd.isShowing()){
            		pd.dismiss();
            	}
                // If isExist is false the ID number is unbound, so liveness starts at once with
                // the caller's request code.
                if (!certResultDTO.isExist()){
                    startActivityForResult(new Intent(getActivity(), CertLivenessActivity.class), requestCode);
                }else {
                    // The phone mask from the response is placed in the message so the user can
                    // see which number the ID was bound to before choosing.
                    DialogUtil.showDialog(getActivity(),"提示", "当前证件号码对应实名信息曾被绑定到"+ certResultDTO.getPhoneMask() +"手机号上，您可以前往刷脸登录或继续绑定到当前手机号。", R.string.module_login_action_login_face, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The face-login choice closes the host activity instead of starting
                            // liveness, which hands control back to whatever screen is below it.
                            getActivity().finish();
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.module_login_action_login_go_bind, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Continuing to bind starts the same liveness activity with the same
                            // request code as the unbound branch, so both paths report back
                            // identically.
                            startActivityForResult(new Intent(getActivity(), CertLivenessActivity.class), requestCode);
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String s) {
            	if (pd != null && pd.isShowing()){
            		pd.dismiss();
            	}
                // The toast is shown only when the callback supplies a message. An empty string
                // only dismisses the progress dialog.
                if (!s.isEmpty()){
                    Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens the certification result screen with the result string under the "result" extra. It
     * then finishes the host activity so back navigation skips the certification screen.
     */
    @Override
    public void startResultActivity(Context context, String cert) {
        Intent intent = new Intent(context, CertResultActivity.class);
        intent.putExtra("result", cert);
        context.startActivity(intent);
        getActivity().finish();
    }

}
