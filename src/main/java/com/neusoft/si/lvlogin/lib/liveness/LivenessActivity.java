/*
 * Runs a camera-based liveness check and returns its outcome to the caller as a JSON string. The
 * camera opens in onResume, and its frames reach the detector through onPreviewFrame. Each frame
 * report first feeds AutoStartJudge, which waits until the phone is upright and the face is well
 * lit, sized and centred for several frames in a row before starting the step sequence. The
 * detector then walks the steps held by IDetection, advancing mCurStep on each success; completion
 * ends in onDetectedSuccess or handleResult, and any failure ends in handleResult. Preview starts
 * only once both the camera and the surface exist, whichever comes last.
 */
package com.neusoft.si.lvlogin.lib.liveness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenessdetection.DetectionConfig;
import com.megvii.livenessdetection.DetectionFrame;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.megvii.livenessdetection.bean.FaceInfo;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.liveness.util.ConUtil;
import com.neusoft.si.lvlogin.lib.liveness.util.DialogUtil;
import com.neusoft.si.lvlogin.lib.liveness.util.ICamera;
import com.neusoft.si.lvlogin.lib.liveness.util.IDetection;
import com.neusoft.si.lvlogin.lib.liveness.util.IFile;
import com.neusoft.si.lvlogin.lib.liveness.util.IMediaPlayer;
import com.neusoft.si.lvlogin.lib.liveness.util.Screen;
import com.neusoft.si.lvlogin.lib.liveness.util.Util;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LivenessActivity extends Activity implements Camera.PreviewCallback, Detector.DetectionListener,
        View.OnClickListener, TextureView.SurfaceTextureListener {
    private static final String TAG = "LivenessActivity";
    
    /**
     * Storage singleton loaded in onCreate and written back in onPause. It also supplies the
     * network state and the error message used when all steps pass.
     */
    protected AbsSingleton singleton;
    protected LoginRunConfig config;
    private Detector mDetector;
    /**
     * Index into mIDetection.mDetectionSteps of the step in progress. It is reset to 0 for each
     * session and compared with the step count to detect completion.
     */
    private int mCurStep = 0;
    private Camera mCamera;
    private IFile mIFile;
    private Handler mainHandler;
    private IMediaPlayer mIMediaPlayer;
    /**
     * True only while the TextureView's surface exists; doPreview does nothing until then.
     */
    private boolean mHasSurface = false;
    private DialogUtil mDialogUtil;
    private List<String> mErrList;
    private JSONObject jsonObject;
    // 会话标识
    private String mSession;
    private ICamera mICamera;

    private IDetection mIDetection;
    private TextureView cameraPreview;
    private FaceMask mFaceMask;
    private TextView promptText;
    private RelativeLayout rootView;
    private TextView timeOutText;
    private LinearLayout headViewLinear,timeOutLinear;
    private ProgressBar mProgressBar;
    /**
     * Guards handleStart so the start animations and the posted session start run once per resume.
     */
    private boolean isHandleStart;
    private AutoStartJudge mStartJudge;
    private float cameraDiagonal;//摄像头对角线的长度

    private int cameraHight,cameraWidth,camCenterHight,camCenterWidth;//camCenterHight摄像头的一半高度

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before init, which looks up every view by id.
        setContentView(R.layout.module_login_liveness_layout);
        init();

        initData();

        // The storage name from the run config selects both the singleton class and the storage
        // factory, and the same factory persists the singleton again in onPause.
        config = LoginConfigProxy.getInstance().getRunConfig();
        Class clazz = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());
        singleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(this, clazz);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the auto-start gate on every resume, so returning to the screen again waits for a
        // run of valid frames before the steps restart. init registers the accelerometer listener
        // that onPause removes.
        isHandleStart = false;
        mStartJudge.mWaitSuccess = false;
        mStartJudge.mCountContinuousValidFrame = 0;
        mStartJudge.init(this);

        // When the detector failed to load, the camera is never opened, and the dialog shown by
        // initData stays on screen.
        if (!isInitSuccess) {
            return;
        }

        mCamera = mICamera.openCamera(this, mErrList);

        if (mCamera != null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            boolean frontal = false;
            // Tells the face mask whether the device has any front-facing camera. The loop does
            // not check which camera openCamera actually opened.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    frontal = true;
                    break;
                }
            }
            mFaceMask.setFrontal(frontal);

            RelativeLayout.LayoutParams params = mICamera.getLayoutParam();
            cameraPreview.setLayoutParams(params);
            cameraWidth = params.width;
            cameraHight = params.height;
            // With a 720 by 960 preview, the diagonal is sqrt(720² + 960²) = 1200, and the centre
            // used by AutoStartJudge is (360, 460), 20 pixels above the true middle.
            cameraDiagonal = (int) Math.sqrt(Math.pow(cameraWidth,2) + Math.pow(cameraHight,2));
            camCenterWidth = params.width / 2;
            camCenterHight = params.height / 2 - 20;
            mFaceMask.setLayoutParams(params);
            mIDetection.mCurShowIndex = -1;
            // On a later resume the surface is still there, so the new camera's preview and frame
            // callback start here; the first time onSurfaceTextureAvailable starts them.
            doPreview();
            mICamera.actionDetect(this);
        } else {
            // openCamera filled mErrList with reasons, which are shown one per line in the dialog.
            StringBuilder sb = new StringBuilder();
            for (String key : mErrList) {
                sb.append(key).append("\n");
            }
            mDialogUtil.showDialog("打开前置相机失败", sb.toString());
        }
    }

    @Override
    protected void onPause() {
        // 临时存储单例缓存值
        StorageFactory.getFactory(config.getStorageName()).persistSingleton(this, singleton);

        // Drops pending posts, including mTimeoutRunnable and countdown updates, so none of them
        // runs after the camera is released.
        mainHandler.removeCallbacksAndMessages(null);
        mIMediaPlayer.close();
        // The helper closes its camera first, then this activity releases its own reference and
        // nulls it, so initDetectSession returns early until the next resume.
        mICamera.closeCamera();
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        // Unregisters the accelerometer listener registered in onResume.
        if (mStartJudge != null) {
            mStartJudge.release();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The detector is created once in initData and released only here, so it lives across
        // pause and resume.
        if (mDetector != null) {
            mDetector.release();
        }
        mDialogUtil.onDestroy();
        mIDetection.onDestroy();
        super.onDestroy();
    }

    private void init() {
        // 数据初始化
        mStartJudge = new AutoStartJudge();
        // One JSON object collects the result fields that handleResult sends back.
        jsonObject = new JSONObject();
        Screen.initialize(this);
        // The session id is the formatted start time, and it tags every failure log written by
        // onDetectionFailed.
        mSession = ConUtil.getFormatterTime(System.currentTimeMillis());
        mainHandler = new Handler();
        mIMediaPlayer = new IMediaPlayer(this);
        mIFile = new IFile();
        mDialogUtil = new DialogUtil(this);

        rootView = findViewById(R.id.liveness_layout_rootRel);
        // IDetection receives rootView, so rootView must be found first; IDetection holds the step
        // list and the animation views.
        mIDetection = new IDetection(this,rootView);
        mFaceMask = (FaceMask) findViewById(R.id.liveness_layout_facemask);
        mICamera = new ICamera();
        promptText = findViewById(R.id.liveness_layout_promptText);
        cameraPreview = (TextureView) findViewById(R.id.liveness_layout_textureview);
        // Because the listener is registered here, onSurfaceTextureAvailable may arrive either
        // before or after onResume opens the camera.
        cameraPreview.setSurfaceTextureListener(this);
        mProgressBar = (ProgressBar) findViewById(R.id.liveness_layout_progressbar);
        mProgressBar.setVisibility(View.INVISIBLE);
        headViewLinear = findViewById(R.id.liveness_layout_bottom_tips_head);
        headViewLinear.setVisibility(View.VISIBLE);
        timeOutLinear = findViewById(R.id.detection_step_timeoutLinear);
        timeOutText = findViewById(R.id.detection_step_timeout);
        mErrList = new ArrayList<String>();
        mIDetection.viewsInit();
    }

    private void initData() {
        // The detector runs with the default DetectionConfig settings.
        DetectionConfig checkConfig = new DetectionConfig.Builder()
                .build();
        mDetector = new Detector(this, checkConfig);
        // init loads the model read by Util.readModel. On failure, isInitSuccess is false and
        // onResume skips the camera entirely.
        if (!mDetector.init(this, Util.readModel(this), "")) {
            mDialogUtil.showDialog("检测器初始化失败", null);
            isInitSuccess = false;
        }else{
            isInitSuccess = true;
        }

        // Step animations are prepared on a background thread, so onCreate does not wait for them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mIDetection.animationInit();
            }
        }).start();
    }

    private void handleStart(){
        if(isHandleStart){
            return;
        }
        isHandleStart = true;
        // The tips header slides out while the first animation view slides in. The countdown row
        // appears only after the slide-out finishes.
        Animation in = AnimationUtils.loadAnimation(this, R.anim.module_login_liveness_rightin);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.module_login_liveness_leftout);

        headViewLinear.startAnimation(out);

        mIDetection.mAnimViews[0].setVisibility(View.VISIBLE);
        mIDetection.mAnimViews[0].startAnimation(in);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                timeOutLinear.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Posting instead of calling directly lets the animations begin before initDetectSession
        // resets the detector and the first step is announced.
        mainHandler.post(mTimeoutRunnable);
    }

    @Override
    public void onClick(View view) {
    }

    private void initDetectSession() {
        // Without an open camera there is no frame source, so no session is started.
        if (mCamera == null) {
            return;
        }
        mProgressBar.setVisibility(View.INVISIBLE);
        // Rebuilds the step list, then resets the detector and points it at the first entry, so
        // the list must not be empty.
        mIDetection.detectionTypeInit();
        mCurStep = 0;
        mDetector.reset();
        mDetector.changeDetectionType(mIDetection.mDetectionSteps.get(0));
    }

    private Runnable mTimeoutRunnable = new Runnable() {
        public void run() {
            initDetectSession();
            if (mIDetection.mDetectionSteps != null) {
                // Announces the first step through changeType, passing 10 as the sound delay.
                changeType(mIDetection.mDetectionSteps.get(0), 10);
            }
        }
    };

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            // The rotation passed is 360 minus the camera angle, so an angle of 270 gives 90 and
            // an angle of 0 gives 360. Any exception drops only this frame.
            mDetector.doDetection(data, previewSize.width, previewSize.height, 360 - mICamera.getCameraAngle(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测成功回调绝对方法
     *
     * @param messageId
     * @param faceIdData
     */
    public abstract void onDetectedSuccess(int messageId, FaceIDDataStruct faceIdData);

    @Override
    public Detector.DetectionType onDetectionSuccess(DetectionFrame detectionFrame) {
        mIMediaPlayer.reset();
        // mCurStep now names the next step. With three steps, the third success makes it 3, which
        // equals the size, so the session ends.
        mCurStep++;
        mFaceMask.setFaceInfo(null);
        if (mCurStep >= mIDetection.mDetectionSteps.size()) {
            mProgressBar.setVisibility(View.VISIBLE);
            singleton.setLiveLoginErrorMsg(null);
            // 检测是否有通讯故障
            if (singleton.getNetworkState() != -1) {
                handleResult(singleton.getNetworkState(), R.string.module_login_detection_status_network_error);
            } else {
                // The subclass receives the success message id and the detector's face data,
                // requested with the argument 300.
                onDetectedSuccess(R.string.module_login_detection_status_success,
                        mDetector.getFaceIDDataStruct(300));
            }
        } else {
            changeType(mIDetection.mDetectionSteps.get(mCurStep), 10);
        }

        // Returning DONE tells the detector that no step follows; otherwise it switches to the
        // step that changeType just announced.
        return mCurStep >= mIDetection.mDetectionSteps.size() ? Detector.DetectionType.DONE : mIDetection.mDetectionSteps
                .get(mCurStep);
    }

    @Override
    public void onDetectionFailed(final Detector.DetectionFailedType type) {
        // The failure type name is appended to the session's log off the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mIFile.saveLog(mSession, type.name());
            }
        }).start();
        int stringId;
        // Only TIMEOUT, NOTVIDEO and ACTIONBLEND get their own messages; every other type shares
        // the generic one.
        switch (type) {
            case TIMEOUT:
                stringId = R.string.module_login_liveness_detection_failed_timeout;
                break;

            case NOTVIDEO:
                stringId = R.string.module_login_liveness_detection_failed_not_video;
                break;
            case ACTIONBLEND:
                stringId = R.string.module_login_liveness_detection_failed_action_blend;
                break;
            default:
                stringId = R.string.module_login_liveness_detection_failed;
                break;
        }

        handleResult(stringId, R.string.module_login_detection_status_failed);
    }

    /**
     * Decides when the phone pose and the face are good enough to start the steps. It keeps the
     * latest accelerometer Y value, checks each detection frame, counts consecutive valid and
     * invalid frames, and updates the prompt text.
     */
    private class AutoStartJudge implements SensorEventListener {
        private boolean mWaitSuccess = false;
        private int mCountContinuousValidFrame = 0;
        private int mFailFrame = 0;
        private Sensor mSensor;
        private SensorManager mSensorManager;
        private float accelerationY;//Y轴的加速度

        public AutoStartJudge() {
        }

        public void update(DetectionFrame v) {
            // Once the start has fired, frames are ignored until onResume clears the flag.
            if (mWaitSuccess) {
                return;
            }
            FaceInfo faceInfo = v.getFaceInfo();

            float space = 0f;
            // space is the diagonal divided by the distance between the face centre and the
            // preview centre. With a diagonal of 1200, a distance of 100 gives 12 and passes,
            // while 150 gives 8 and fails as result 9. A distance of 0 gives infinity, which
            // passes.
            if(faceInfo != null){
                RectF pos = v.getFacePos();
                float faceCenterWidth = (1 - pos.centerX()) * cameraWidth;//人脸中心相对于摄像头逆时针旋转90°的横长坐标
                float faceCenterHeight = (1 - pos.centerY()) * cameraHight;//人脸中心相对于摄像头逆时针旋转90°的竖长坐标

                space = (float)Math.sqrt(Math.abs(Math.pow(faceCenterWidth-camCenterWidth,2)) + Math.abs(Math.pow(faceCenterHeight-camCenterHight,2)));
                space = cameraDiagonal / space;//实则为空间比
            Log.w("ceshi","space===" + space);
            }

            // The checks run in order and only the first failure counts. Results 2 to 4 keep this
            // default prompt, and a fully valid frame sets the prompt to empty.
            String ps = "请让我看到您的正脸";
            int result = 0;
            // Before the first sensor event accelerationY is 0, so frames fail as result 1 until
            // the accelerometer reports a value of 7 or more.
            if (accelerationY < 7) {
                ps = "请竖直握紧手机";
                result = 1;
            } else if (faceInfo == null) {
                result = 2;
            } else if (Math.abs(faceInfo.yaw) > 0.17) {
                result = 3;
            } else if (Math.abs(faceInfo.pitch) > 0.17) {
                result = 3;
            } else if (faceInfo.integrity < 0.99) {
                result = 4;
            } else if (faceInfo.brightness < 60) {
                result = 5;
                ps = "请让光线再亮点";
            } else if (faceInfo.brightness > 230) {
                result = 6;
                ps = "请让光线再暗点";
            } else if (faceInfo.faceSize.width() < 150) {
                result = 7;
                ps = "请再靠近一些";
            } else if (faceInfo.motionBlur > 0.2 || faceInfo.gaussianBlur > 0.15) {
                result = 8;
                ps = "请避免侧光和背光";
            }else if (space < 10) {
                result = 9;
                ps = "请保持脸在人脸框中";
            } else {
                ps = "";
            }

            if(result == 0){
                mFailFrame = 0;
                promptText.setText(ps);
                mCountContinuousValidFrame++;
                // Four consecutive valid frames are needed, since the counter must pass 3. The
                // start then fires once and the gate closes.
                if (mCountContinuousValidFrame > 3) {
                    handleStart();
                    mWaitSuccess = true;
                    mCountContinuousValidFrame = 0;
                }
            }else{
                // Any invalid frame restarts the valid run. The prompt changes only from the
                // eleventh consecutive invalid frame, so single bad frames do not change the text.
                mCountContinuousValidFrame = 0;
                mFailFrame ++;
                if(mFailFrame > 10){//连续超过10帧不合格时提示
                    promptText.setText(ps);
                }
            }
        }

        public void init(Context context) {
            mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Devices without an accelerometer register nothing, and release then skips
            // unregistering.
            if (mSensor != null) {
                mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor,
                                      int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // values[1] is the acceleration along the device's Y axis in m/s², which is close to
            // gravity when the phone is held upright.
            accelerationY = event.values[1];
        }

        public void release() {
            if (mSensor != null) {
                mSensorManager.unregisterListener(this);
            }
        }
    }

    /**
     * 返回检测结果
     * @param resultCode 结果描述的字符串资源
     * @param resultStatus 结果状态的字符串资源
     */
    protected void handleResult(int resultCode, int resultStatus) {
        // Every outcome passed here returns RESULT_OK, and the caller tells them apart by
        // resultStatus in the JSON.
        mProgressBar.setVisibility(View.INVISIBLE);
        // resultCode must be a string resource id because its text is looked up here; both ids are
        // also stored as plain numbers.
        String result = getResources().getString(resultCode);

        try {
            jsonObject.put("result", result);
            jsonObject.put("resultCode", resultCode);
            jsonObject.put("resultStatus", resultStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 返回的结果
        Intent data = new Intent();
        data.putExtra("result", jsonObject.toString());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 换步骤会掉
     * @param v
     * @param playSoundDelayed
     */
    public void changeType(final Detector.DetectionType v, long playSoundDelayed) {
        mIDetection.changeType(v,playSoundDelayed);
        //每次检测之后人脸框清楚
        mFaceMask.setFaceInfo(null);

        // The first step plays its own sound. Later steps play the next-step sound and register a
        // completion listener for the new step.
        if (mCurStep == 0) {
            mIMediaPlayer.doPlay(mIMediaPlayer.getSoundRes(v));
        } else {
            mIMediaPlayer.doPlay(R.raw.liveness_next_step);
            mIMediaPlayer.setOnCompletionListener(v);
        }
    }
    /**
     * 动作超时，提示超时
     * @param seconds
     */
    public void handleNotPass(final long seconds) {
        //当超时时间大于0时开始减数进行显示
        if(seconds > 0){
            // The value is divided by 1000 and truncated, so 9500 shows as 9. The update is posted
            // to the main handler, which onPause clears.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    timeOutText.setText(String.valueOf(seconds / 1000));
                }
            });
        }
    }

    @Override
    public void onFrameDetected(long timeout, DetectionFrame detectionFrame) {
        // Each frame drives the auto-start gate first, then the countdown, then the face outline.
        mStartJudge.update(detectionFrame);
        handleNotPass(timeout);
        mFaceMask.setFaceInfo(detectionFrame);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mHasSurface = true;
        doPreview();
        // The detector listener is bound here, so detection callbacks reach this activity only
        // after the first surface appears.
        mDetector.setDetectionListener(this);
        mICamera.actionDetect(this);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mHasSurface = false;
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    private void doPreview() {
        // Preview needs both a surface and an open camera. This returns early until the surface
        // exists, and the other caller, in onResume, runs only when the camera opened.
        if (!mHasSurface) {
            return;
        }

        mICamera.startPreview(cameraPreview.getSurfaceTexture());
    }


    /**
     * Set by initData and checked by onResume before it opens the camera.
     */
    private boolean isInitSuccess;
}
