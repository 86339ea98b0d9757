package com.neusoft.si.lvlogin.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.certification.CertActivity;
import com.neusoft.si.lvlogin.lib.inspay.certification.CertLivenessActivity;
import com.neusoft.si.lvlogin.lib.inspay.certification.CertResultActivity;
import com.neusoft.si.lvlogin.lib.inspay.global.LoginActivity;
import com.neusoft.si.lvlogin.lib.inspay.manager.login.LoginManager;
import com.neusoft.si.lvlogin.lib.inspay.service.AuthExistService;
import com.neusoft.si.lvlogin.lib.liveness.LivenessActivity;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.LoginAgent.LoginAgent;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.activity.CommLivenessActivity;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.activity.CommResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Real-name certification and face login, through the liveness screen and the detector stand-in. */
public class LivenessFlowTest extends LoginTestBase {
    /**
     * The ID number used by both positive tests; the negative test uses it with the last digit
     * changed.
     */
    private static final String ID_CARD = "500101198506120031";
    private Sensor accelerometer;

    @Before
    public void setUpDevices() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Two cameras under ids 0 and 1; runLiveness later reopens whichever id the screen opened
        // last.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        // Kept in a field so runLiveness can address sensor events to it.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).addSensor(accelerometer);
    }

    private SensorManager sensors() {
        return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }

    /** A preview frame: two bands of brightness, swapped when {@code flipped} (the detector sees it as a move). */
    private static byte[] frame(Camera.Size size, boolean flipped) {
        // NV21 holds width*height luma bytes plus half as many chroma bytes, e.g. 640x480 gives
        // 307200 + 153600 = 460800.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Half of the luma plane: its first half gets one brightness, the second half the other;
        // the chroma bytes stay zero.
        int half = size.width * size.height / 2;
        // Unflipped the first half is 60 and the second 200; flipped swaps the two values.
        Arrays.fill(nv21, 0, half, (byte) (flipped ? 200 : 60));
        Arrays.fill(nv21, half, half * 2, (byte) (flipped ? 60 : 200));
        return nv21;
    }

    /**
     * Starts the liveness screen that {@code from} asked for, holds the phone upright, shows a still face until
     * detection starts, then moves once per action; returns the request after the screen has given its result.
     */
    private ShadowActivity.IntentForResult runLiveness(Activity from, Class<? extends LivenessActivity> cls) throws Exception {
        // The next start-for-result recorded on the starting activity; the assertion fails if it
        // is not the expected liveness class.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), request.intent.getComponent().getClassName());
        LivenessActivity liveness = Robolectric.buildActivity(cls, request.intent).setup().get();
        // Gravity along y (0, 9.8, 0) is the upright pose; it is sent before the surface is
        // available.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0, 9.8f, 0}).setTimestamp(1).build());
        // Calls the surface callback directly with a null texture at 480x640, after which the
        // camera the activity opened is reopened by its id.
        liveness.onSurfaceTextureAvailable(null, 480, 640);
        Camera camera = Camera.open(ShadowCamera.getLastOpenedCameraId());
        // Frames are sized from the preview size set on the camera parameters, so their length
        // matches what the activity reads.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Four identical frames show a still face; the wait below holds until the first-step text
        // has been filled, meaning detection has started.
        for (int i = 0; i < 4; i++) liveness.onPreviewFrame(frame(size, false), camera);
        await(() -> ((android.widget.TextView) liveness.findViewById(R.id.liveness_layout_first_step)).getText().length() > 0);
        // Three steps, each an unchanged frame followed by a flipped one.
        for (int step = 0; step < 3; step++) {
            liveness.onPreviewFrame(frame(size, false), camera);
            liveness.onPreviewFrame(frame(size, true), camera);
        }
        // The screen finishes itself once the actions are done.
        await(liveness::isFinishing);
        // Robolectric does not pass results between activities by itself, so the liveness result
        // code and intent are delivered to the starting activity here.
        shadowOf(from).receiveResult(request.intent, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        return request;
    }

    @Test
    public void certificationBindsTheIdNumberToTheSignedInAccount() throws Exception {
        // Stores the seeded account's session so certification is done for ACCOUNT.
        signIn();
        CertActivity cert = Robolectric.buildActivity(CertActivity.class).setup().get();
        type(cert, R.id.edt_face_idcard, ID_CARD);
        click(cert, R.id.btn_face_login);
        // Waits until the click has led to the liveness screen being started for a result.
        await(() -> shadowOf(cert).peekNextStartedActivityForResult() != null);
        runLiveness(cert, CertLivenessActivity.class);
        startedFrom(cert, CertResultActivity.class);
        assertEquals(cert.getString(R.string.module_login_verify_success), ShadowToast.getTextOfLatestToast());
        Map<String, Object> account = find("account", "account", ACCOUNT);
        assertEquals(ID_CARD, account.get("idNo"));
        assertEquals("1", account.get("level"));
    }

    @Test
    public void faceLoginOfANewIdNumberRegistersTheFaceAndSignsIn() throws Exception {
        AtomicBoolean success = new AtomicBoolean();
        // Face login is enabled through config(true); the agent only records onLoginSuccess.
        LoginManager.run(app, new LoginAgent() {
            @Override
            public void onLoginSuccess(IStorageFactory factory) {
                success.set(true);
            }
        }, config(true));
        LoginActivity login = started(LoginActivity.class);
        type(login, R.id.edt_face_idcard, ID_CARD);
        click(login, R.id.btn_face_login);
        // The login screen starts AuthExistService; Robolectric records started services but does
        // not run them, so the test runs it here.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(AuthExistService.class, service).create().startCommand(0, 1);
        runLiveness(login, CommLivenessActivity.class);
        startedFrom(login, CommResultActivity.class);
        assertTrue(success.get());
        assertTrue(singleton.isLogin());
        // A new ID number ends with an account row keyed by idNo whose face is "1", and a session
        // row for the ID number whose token is the one in the singleton.
        assertEquals("1", find("account", "idNo", ID_CARD).get("face"));
        assertEquals(find("session", "account", ID_CARD).get("token"), singleton.getToken().getToken());
    }

    @Test
    public void badIdNumberDoesNotStartLiveness() {
        signIn();
        CertActivity cert = Robolectric.buildActivity(CertActivity.class).setup().get();
        // Same digits as ID_CARD except the last; the screen rejects it with a toast before any
        // request.
        type(cert, R.id.edt_face_idcard, "500101198506120032");
        click(cert, R.id.btn_face_login);
        assertEquals("身份证号码校验位错误", ShadowToast.getTextOfLatestToast());
        // No start-for-result was recorded, so the liveness screen never opened.
        assertEquals(null, shadowOf(cert).peekNextStartedActivityForResult());
    }
}
