/*
 * Runs after liveness detection finishes. It stores the captured face images and delta in the
 * shared singleton, then uses the face-fetch status to choose the next step: face login, face
 * registration, a test password screen or an error result. If that status is not known yet, it
 * subscribes to the event bus and waits for an ExistsEvent before deciding. Both network posts
 * send the same multipart body of delta plus five images and report through handleResult. The
 * active Call is kept in a field so onPause can cancel it.
 */
package com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.event.ExistsEvent;
import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;
import com.neusoft.si.lvlogin.lib.inspay.net.login.LoginNetInf;
import com.neusoft.si.lvlogin.lib.inspay.net.register.RegisterNetInf;
import com.neusoft.si.lvlogin.lib.inspay.test.TestPasswordActivity;
import com.neusoft.si.lvlogin.lib.liveness.LivenessActivity;
import com.neusoft.si.lvlogin.lib.livenessloginlib.BuildConfig;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * function: 活体登录post
 */
public class CommLivenessActivity extends LivenessActivity {
    private static final String TAG = "CommLivenessActivity";

    /**
     * Media types for the multipart parts: images are sent as JPEG and delta as plain text.
     */
    private static final MediaType _JPEG = MediaType.parse("image/jpeg");
    private static final MediaType _PLAIN = MediaType.parse("text/plain");
    /**
     * Holds the most recent login or registration request, shared by both posts, so onPause and
     * the failure callbacks can cancel or inspect whichever request is in flight.
     */
    private Call<NAuthToken> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this as the current activity with the shared ActivityManager each time it
        // becomes visible.
        ActivityManager.getInstance().setActivity(this);
    }

    @Override
    public void onDetectedSuccess(final int resultCode, FaceIDDataStruct data) {
        // Images and delta are saved before the branch so that dealLogin reads them from the
        // singleton, whether it runs now or later from onExistsEvent.
        singleton.setFaceImgMap(data.images);
        singleton.setDelta(data.delta);

        // An empty face-fetch status means the account check has not answered yet, so the activity
        // waits for an ExistsEvent instead of posting. The isRegistered check prevents a second
        // registration if detection succeeds again.
        if (StrUtil.isEmpty(singleton.getFaceFetch())) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            dealLogin(resultCode);
        }

    }

    /**
     * function: 人脸认证POST
     */
    public void fAuthPost(Context context, String grantType, String username, String delta, Map<String, byte[]> faceImgMap,
                          String scope, final int resultStatus) {
        // If no adapter interface is created, a network error is reported and the method returns
        // before touching the images.
        LoginNetInf loginNetInf = new ISRestAdapter<LoginNetInf>(context, BuildConfig.API_URL, LoginNetInf.class).create();
        if (loginNetInf == null) {
            handleResult(R.string.module_login_network_error, R.string.module_login_detection_status_network_error);
            return;
        }

        // action2 and action3 may be absent; a one-byte array takes their place so the form always
        // carries all six file parts.
        byte[] best = faceImgMap.get("image_best");
        byte[] env = faceImgMap.get("image_env");
        byte[] action1 = faceImgMap.get("image_action1");
        byte[] action2 = faceImgMap.get("image_action2");
        byte[] action3 = faceImgMap.get("image_action3");

        //根据上传的字节类型图片，生成MultipartBody.Part对象
        MultipartBody.Part file0 = MultipartBody.Part.createFormData("delta", "delta", RequestBody.create(_PLAIN, delta));
        MultipartBody.Part file1 = MultipartBody.Part.createFormData("bestf", "bestf", RequestBody.create(_JPEG, best));
        MultipartBody.Part file2 = MultipartBody.Part.createFormData("envf", "envf", RequestBody.create(_JPEG, env));
        MultipartBody.Part file3 = MultipartBody.Part.createFormData("action1", "action1", RequestBody.create(_JPEG, action1));
        MultipartBody.Part file4 = MultipartBody.Part.createFormData("action2", "action2", RequestBody.create(_JPEG, action2 == null ? new byte[]{0} : action2));
        MultipartBody.Part file5 = MultipartBody.Part.createFormData("action3", "action3", RequestBody.create(_JPEG, action3 == null ? new byte[]{0} : action3));

        // Form fields are grant type, username (the ID card number passed from dealLogin) and
        // scope, followed by the six file parts in a fixed order.
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder();
        requestBodyBuilder.setType(MultipartBody.FORM);
        requestBodyBuilder.addFormDataPart("grant_type", grantType);
        requestBodyBuilder.addFormDataPart("username", username);
        requestBodyBuilder.addFormDataPart("scope", scope);
        requestBodyBuilder.addPart(file0);
        requestBodyBuilder.addPart(file1);
        requestBodyBuilder.addPart(file2);
        requestBodyBuilder.addPart(file3);
        requestBodyBuilder.addPart(file4);
        requestBodyBuilder.addPart(file5);

        // Stored in the field so that onPause can cancel it and the failure callback can tell a
        // cancellation from a real error.
        call = loginNetInf.fAuth(requestBodyBuilder.build());

        call.enqueue(new ISCallback<NAuthToken>(context, NAuthToken.class) {
            @Override
            public void onSuccess(int code, NAuthToken nAuthToken) {
                LogUtil.d(TAG, "onSuccess() executed->" + nAuthToken);
                // The token is stored before handleResult runs, and the caller's result status is
                // passed through unchanged.
                singleton.setToken(nAuthToken);
                handleResult(R.string.module_login_verify_success, resultStatus);
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String s) {
                LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
                // A call cancelled in onPause has no result to show.
                if (call.isCanceled()) {
                    return;
                }
                // The server message is saved in the singleton and shown as a toast when not
                // empty. The reported result is the live-login error string with the original
                // status.
                singleton.setLiveLoginErrorMsg(s);
                if(!s.isEmpty()){
                    Toast.makeText(CommLivenessActivity.this, s, Toast.LENGTH_SHORT).show();
                }
                handleResult(R.string.module_login_live_login_error, resultStatus);
            }
        });
    }

    /**
     * function:人脸注册POST
     */

    public void fRegPost(Context context, String registType, String idcard, String delta, Map<String, byte[]> faceImgMap,
                         String scope, final int resultStatus) {
        // Mirrors fAuthPost with three differences: it calls the registration service, it sends
        // regist_type and idno instead of grant_type and username, and it finishes the activity
        // after a successful result.
        RegisterNetInf registerNetInf = new ISRestAdapter<RegisterNetInf>(context, BuildConfig.API_URL, RegisterNetInf.class).create();
        if (registerNetInf == null) {
            handleResult(R.string.module_login_network_error, R.string.module_login_detection_status_network_error);
            return;
        }

        byte[] best = faceImgMap.get("image_best");
        byte[] env = faceImgMap.get("image_env");
        byte[] action1 = faceImgMap.get("image_action1");
        byte[] action2 = faceImgMap.get("image_action2");
        byte[] action3 = faceImgMap.get("image_action3");

        //根据上传的字节类型图片，生成MultipartBody.Part对象
        MultipartBody.Part file0 = MultipartBody.Part.createFormData("delta", "delta", RequestBody.create(_PLAIN, delta));
        MultipartBody.Part file1 = MultipartBody.Part.createFormData("bestf", "bestf", RequestBody.create(_JPEG, best));
        MultipartBody.Part file2 = MultipartBody.Part.createFormData("envf", "envf", RequestBody.create(_JPEG, env));
        MultipartBody.Part file3 = MultipartBody.Part.createFormData("action1", "action1", RequestBody.create(_JPEG, action1));
        MultipartBody.Part file4 = MultipartBody.Part.createFormData("action2", "action2", RequestBody.create(_JPEG, action2 == null ? new byte[]{0} : action2));
        MultipartBody.Part file5 = MultipartBody.Part.createFormData("action3", "action3", RequestBody.create(_JPEG, action3 == null ? new byte[]{0} : action3));

        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder();
        requestBodyBuilder.setType(MultipartBody.FORM);
        requestBodyBuilder.addFormDataPart("regist_type", registType);
        requestBodyBuilder.addFormDataPart("idno", idcard);
        requestBodyBuilder.addFormDataPart("scope", scope);
        requestBodyBuilder.addPart(file0);
        requestBodyBuilder.addPart(file1);
        requestBodyBuilder.addPart(file2);
        requestBodyBuilder.addPart(file3);
        requestBodyBuilder.addPart(file4);
        requestBodyBuilder.addPart(file5);

        call = registerNetInf.fReg(requestBodyBuilder.build());
        call.enqueue(new ISCallback<NAuthToken>(context, NAuthToken.class) {
            @Override
            public void onSuccess(int code, NAuthToken nAuthToken) {
                LogUtil.d(TAG, "onSuccess() executed->" + nAuthToken);
                singleton.setToken(nAuthToken);
                handleResult(R.string.module_login_verify_success, resultStatus);
                // Unlike the login path, registration closes this activity once the result has
                // been handed off.
                finish();
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String s) {
                LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
                // A call cancelled in onPause has no result to show.
                if (call.isCanceled()) {
                    return;
                }
                singleton.setLiveLoginErrorMsg(s);
                if(!s.isEmpty()){
                    Toast.makeText(CommLivenessActivity.this, s, Toast.LENGTH_SHORT).show();
                }
                handleResult(R.string.module_login_live_login_error, resultStatus);
            }
        });
    }

    /**
     * Runs on the main thread when the account check posts its answer while this activity waits. A
     * pass continues with the success status; otherwise the event's own status is reported as an
     * exists error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExistsEvent(ExistsEvent event) {
        if (event.isPass()) {
            dealLogin(R.string.module_login_detection_status_success);
        } else {
            handleResult(R.string.module_login_exists_error, event.getStatus());
        }
    }

    /**
     * Maps the face-fetch status to an action: SUCCESS logs in by face, TEST opens the password
     * test screen and OK registers the face. Matching is case-sensitive, and any other value ends
     * in an exists error.
     */
    private void dealLogin(int resultCode) {
        if (singleton.getFaceFetch().equals("SUCCESS")) {
            fAuthPost(this, config.getFaceLoginGrantType(), singleton.getIdCard(), singleton.getDelta(),
                    singleton.getFaceImgMap(), config.getScope(), resultCode);
        } else if (singleton.getFaceFetch().equals("TEST")) {
            pAuthPost(this, singleton.getIdCard(), resultCode);
        } else if (singleton.getFaceFetch().equals("OK")) {
            fRegPost(this, config.getFaceRegisterGrantType(), singleton.getIdCard(), singleton.getDelta(),
                    singleton.getFaceImgMap(), config.getScope(), resultCode);
        } else {
            handleResult(R.string.module_login_exists_error, R.string.module_login_exist_status);
        }
    }

    /**
     * Request code 80 ties this launch to the check in onActivityResult. The ID card number and
     * status travel as extras and come back in the reply.
     */
    private void pAuthPost(Context context, String idNo, int resultStatus) {
        Intent intent = new Intent(context, TestPasswordActivity.class);
        intent.putExtra("idCard", idNo);
        intent.putExtra("resultStatus", resultStatus);
        startActivityForResult(intent, 80);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, because the subscription exists only if detection
        // finished before the status was known.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If a status is set and it is not TEST (compared here ignoring case), pausing cancels any
        // pending request and closes the activity. TEST is excluded because opening the password
        // screen pauses this activity, and this activity must stay alive to receive that screen's
        // result.
        if (StrUtil.isNotEmpty(singleton.getFaceFetch()) && !singleton.getFaceFetch().equalsIgnoreCase("TEST")) {
            if (call != null) {
                call.cancel();
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 80 is handled. Result and status default to 0 when the
        // extras are absent.
        if (requestCode == 80 && resultCode == RESULT_OK) {
            handleResult(data.getIntExtra("result", 0), data.getIntExtra("resultStatus", 0));
        }
    }
}
