/*
 * Runs the liveness check for password recovery and uploads its result to the recovery service.
 * When the detector succeeds, onDetectedSuccess stores the captured images and delta in a
 * singleton. It then calls pFindFace with the ID card number, the recovery serial from the
 * launching intent and the configured scope. pFindFace builds a multipart form and sends it
 * asynchronously, and each outcome is passed to handleResult with the detector's status. The
 * pending call is kept in a field, so leaving the screen cancels it and closes the activity.
 */
package com.neusoft.si.lvlogin.lib.inspay.findpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.bean.ResultDTO;
import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;
import com.neusoft.si.lvlogin.lib.inspay.net.findpass.FindPassNetInf;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.inspay.util.StatusBarCompat;
import com.neusoft.si.lvlogin.lib.liveness.LivenessActivity;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class FindPasswordLivenessActivity extends LivenessActivity {


    /**
     * Shared login state from the storage named in the config; it supplies the ID card, delta and
     * face images for the upload, and receives the error message on failure.
     */
    private LoginSingleton loginSingleton;

    /**
     * The in-flight upload; onPause cancels it, and the failure callback checks it to tell a
     * cancellation from a real error.
     */
    private Call<ResultDTO> call;

    private static final String TAG = "CertLivenessActivity";
    private static final MediaType _JPEG = MediaType.parse("image/jpeg");
    private static final MediaType _PLAIN = MediaType.parse("text/plain");

    /**
     * Recovery serial passed in by the launching intent; it is sent as the "serial" form field.
     */
    private String serial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The storage lookup must follow super.onCreate, because config is read from the parent
        // class.
        loginSingleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(this, LoginSingleton.class);
        Intent intent = getIntent();
        serial=intent.getStringExtra("serial");
        StatusBarCompat.getInstance().setStatusBarColor(this, R.color.action_bar_blue);
        StatusBarCompat.getInstance().setStatusBarLightMode(this, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityManager.getInstance().setActivity(this);
    }

    @Override
    public void onDetectedSuccess(int resultStatus,FaceIDDataStruct faceIDDataStruct) {

        singleton.setFaceImgMap(faceIDDataStruct.images);
        singleton.setDelta(faceIDDataStruct.delta);

        // Image, delta and ID card are read back from loginSingleton. The detector's status is
        // passed on so that handleResult receives it with either message.
        pFindFace(FindPasswordLivenessActivity.this,loginSingleton.getIdCard(),loginSingleton.getDelta(), loginSingleton.getFaceImgMap(), serial, config.getScope(), resultStatus);
    }

    /**
     * Sends the face-verification form and reports the outcome through handleResult: a success
     * message on a good response, an error message otherwise.
     */
    public void pFindFace(Context context, String idCard, String delta, Map<String, byte[]> faceImgMap, String serial, String scope, final int resultStatus) {
        ISRestAdapter<FindPassNetInf> changePassISRestAdapter = new ISRestAdapter<>(context, "findpass.example:32301", FindPassNetInf.class);
        FindPassNetInf changePassNetInf = changePassISRestAdapter.create();

        // If no service interface could be created, the verify-error result is reported at once
        // and no request is sent.
        if (changePassNetInf == null) {
            handleResult(R.string.module_login_verify_error, resultStatus);
            return;
        }
        byte[] best = faceImgMap.get("image_best");
        byte[] env = faceImgMap.get("image_env");
        byte[] action1 = faceImgMap.get("image_action1");
        byte[] action2 = faceImgMap.get("image_action2");
        byte[] action3 = faceImgMap.get("image_action3");
        MultipartBody.Part file_delta = MultipartBody.Part.createFormData("delta", "delta", RequestBody.create(_PLAIN, delta));
        MultipartBody.Part file_images = MultipartBody.Part.createFormData("bestf", "bestf", RequestBody.create(_JPEG, best));
        MultipartBody.Part file_images2 = MultipartBody.Part.createFormData("envf", "envf", RequestBody.create(_JPEG, env));
        MultipartBody.Part file_action1 = MultipartBody.Part.createFormData("action1", "action1", RequestBody.create(_JPEG, action1));
        // Action images two and three may be missing from the map; a one-byte body is sent in
        // their place so the form keeps its six file parts.
        MultipartBody.Part file_action2 = MultipartBody.Part.createFormData("action2", "action2", RequestBody.create(_JPEG,action2==null? new byte[]{0}:action2));
        MultipartBody.Part file_action3 = MultipartBody.Part.createFormData("action3", "action3", RequestBody.create(_JPEG,action3==null? new byte[]{0}:action3));
        // The form carries three text fields (idno, serial, scope) and six file parts (delta,
        // best, env, three actions), in that order.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("idno", idCard);
        builder.addFormDataPart("serial", serial);
        builder.addFormDataPart("scope", scope);
        builder.addPart(file_delta);
        builder.addPart(file_images);
        builder.addPart(file_images2);
        builder.addPart(file_action1);
        builder.addPart(file_action2);
        builder.addPart(file_action3);
        call  = changePassNetInf.pFindFace(builder.build());
        call.enqueue(new ISCallback<ResultDTO>(context, ResultDTO.class) {
            @Override
            public void onSuccess(int resultCode, ResultDTO resultDTO) {
                LogUtil.d(TAG, "onSuccess() executed->" + resultDTO);
                handleResult(R.string.module_login_verify_success, resultStatus);
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String s) {
                LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
                // The server message is saved before the cancel check, so it is kept even when the
                // result is not shown.
                loginSingleton.setLiveLoginErrorMsg(s);
                // A call cancelled by onPause also ends up here; returning early avoids a toast
                // and a result for a screen that is already closing.
                if (call != null && call.isCanceled()) {
                    return;
                }
                // An empty message shows no toast, but the live-login error result is still
                // reported.
                if (!s.isEmpty()) {
                    Toast.makeText(FindPasswordLivenessActivity.this, s, Toast.LENGTH_SHORT).show();
                }
                handleResult(R.string.module_login_live_login_error, resultStatus);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen aborts any pending upload and finishes the activity, so the check
        // restarts from scratch if the user returns.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        finish();
    }
}
