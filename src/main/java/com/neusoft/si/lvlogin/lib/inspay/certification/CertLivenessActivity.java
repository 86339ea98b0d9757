/*
 * Face liveness check that, on success, uploads the captured face data to the certification
 * service and stores the token it returns. onDetectedSuccess saves the images and delta, then
 * fRealPost sends them with the id card number as one multipart form to CertNetInf.fReal. Both
 * outcomes end in handleResult with a message string and the detector's result status. Pausing
 * finishes the activity, and onDestroy cancels the pending upload, whose failure callback then
 * returns early.
 */
package com.neusoft.si.lvlogin.lib.inspay.certification;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;
import com.neusoft.si.lvlogin.lib.inspay.net.certification.CertNetInf;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.liveness.LivenessActivity;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class CertLivenessActivity extends LivenessActivity {

    private LoginSingleton loginSingleton;

    private static final String TAG = "CertLivenessActivity";

    /**
     * MediaType for JPEG image.
     */
    private static final MediaType _JPEG = MediaType.parse("image/jpeg");

    /**
     * MediaType for plain text.
     */
    private static final MediaType _PLAIN = MediaType.parse("text/plain");

    /**
     * Held so onDestroy can cancel the upload and onFailure can tell a cancellation from a real
     * error.
     */
    private Call<NAuthToken> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // loginSingleton comes from the storage named by the inherited config; it supplies the id
        // card, face data and token for the upload.
        loginSingleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(this, LoginSingleton.class);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity with ActivityManager on every start.
        ActivityManager.getInstance().setActivity(this);
    }

    @Override
    public void onDetectedSuccess(int resultStatus, FaceIDDataStruct faceIDDataStruct) {
        // Face data is written through the inherited singleton, while fRealPost reads the id card,
        // delta and images from loginSingleton.
        singleton.setFaceImgMap(faceIDDataStruct.images);
        singleton.setDelta(faceIDDataStruct.delta);
        fRealPost(this, loginSingleton.getIdCard(), loginSingleton.getDelta(), loginSingleton.getFaceImgMap(), resultStatus);
    }


    public void fRealPost(final Context context, String idNo, String delta, Map<String, byte[]> imgMap, final int resultStatus) {

        // Each upload builds a fresh client carrying the stored access token as a cookie; if none
        // is created, the error result is reported and no request is made.
        CertNetInf certNetInf = new ISRestAdapter<>(context, "api.service.example:32301", CertNetInf.class)
                .setCookie(AuthTokenHelper.loadHttpCookie("access", loginSingleton.getToken().getToken(), "api.service.example:32301"))
                .create();
        if (certNetInf == null) {
            handleResult(R.string.module_login_verify_error, resultStatus);
            return;
        }

        // Images are read from the map by fixed keys; action2 and action3 may be absent, and each
        // missing one is replaced below by a one-byte array so its part is still sent.
        byte[] image_best = imgMap.get("image_best");
        byte[] image_env = imgMap.get("image_env");
        byte[] image_action1 = imgMap.get("image_action1");
        byte[] image_action2 = imgMap.get("image_action2");
        byte[] image_action3 = imgMap.get("image_action3");

        // Each part uses the same string as form field name and filename; delta is sent as
        // text/plain and images as image/jpeg.
        MultipartBody.Part delta_part = MultipartBody.Part.createFormData("delta", "delta", RequestBody.create(_PLAIN, delta));
        MultipartBody.Part image_best_part = MultipartBody.Part.createFormData("bestf", "bestf", RequestBody.create(_JPEG, image_best));
        MultipartBody.Part image_env_part = MultipartBody.Part.createFormData("envf", "envf", RequestBody.create(_JPEG, image_env));
        MultipartBody.Part image_action1_part = MultipartBody.Part.createFormData("action1", "action1", RequestBody.create(_JPEG, image_action1));
        MultipartBody.Part image_action2_part = MultipartBody.Part.createFormData("action2", "action2", RequestBody.create(_JPEG, image_action2 == null ? new byte[]{0} : image_action2));
        MultipartBody.Part image_action3_part = MultipartBody.Part.createFormData("action3", "action3", RequestBody.create(_JPEG, image_action3 == null ? new byte[]{0} : image_action3));

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        // FORM sets the multipart/form-data type; the id number is added as a plain field ahead of
        // the file parts.
        multipartBodyBuilder.setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("idno", idNo);
        multipartBodyBuilder.addPart(delta_part);
        multipartBodyBuilder.addPart(image_best_part);
        multipartBodyBuilder.addPart(image_env_part);
        multipartBodyBuilder.addPart(image_action1_part);
        multipartBodyBuilder.addPart(image_action2_part);
        multipartBodyBuilder.addPart(image_action3_part);

        MultipartBody multipartBody = multipartBodyBuilder.build();
        call = certNetInf.fReal(multipartBody);
        call.enqueue(new ISCallback<NAuthToken>(context, NAuthToken.class) {

            @Override
            public void onSuccess(int i, NAuthToken token) {
                LogUtil.d(TAG, "onSuccess() executed");
                // The returned token replaces the stored one before the success result is handled.
                loginSingleton.setToken(token);
                handleResult(R.string.module_login_verify_success, resultStatus);
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String s) {
                LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
                // A call cancelled in onDestroy has no result to show.
                if (call.isCanceled()) {
                    return;
                }
                // The server message is kept in loginSingleton and, when non-empty, also shown as
                // a toast.
                loginSingleton.setLiveLoginErrorMsg(s);

                if(!s.isEmpty()){
                    Toast.makeText(CertLivenessActivity.this, s, Toast.LENGTH_SHORT).show();
                }
                handleResult(R.string.module_login_live_login_error, resultStatus);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause ends the check rather than resuming it later, and the finish leads to
        // onDestroy cancelling the upload.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d("CertLivenessActivity", "onDestroy");
        if (call != null) {
            call.cancel();
        }
    }
}
