/*
 * A bound service that watches the accelerometer and reports a shake when any axis exceeds 19 in
 * magnitude. On a shake it vibrates for 500 ms, notifies the listener and starts a thread that
 * blocks further shakes for five seconds. isShakeing is the gate. The sensor callback, the timer
 * thread and setCanShake all write it, which is why it and isPaused are volatile. When the quiet
 * period ends, the gate takes the value of isPaused, so a paused service stays blocked.
 */
package com.selverix.custom;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Vibrator;

import com.lantario.itface.IShakeServiceListener;

public class ShakeService extends Service implements SensorEventListener {
    private static final String TAG = "ShakeService";
    /**
     * The accelerometer reports m/s² including gravity, about 9.8 at rest. A single axis must
     * therefore read roughly twice gravity to count.
     */
    private static final int SENSITIVE_VALUE = 19;//灵敏度

    /**
     * The quiet period in milliseconds, which is 5 s.
     */
    private static final int SHAKE_TIME = 5 * 1000;

    private SensorManager mSensorManager;
    /**
     * While this is true, readings above the threshold are ignored.
     */
    private volatile boolean isShakeing;
    private volatile boolean isPaused;
    private Vibrator vibrator;
    private IShakeServiceListener onShakeServiceListener;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {//监听的传感器事件
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {// 加速度传感器：0，1，2代表x,y,z轴方向的加速度
            // xy z加速度值
            float x = event.values[SensorManager.DATA_X];
            float y = event.values[SensorManager.DATA_Y];
            float z = event.values[SensorManager.DATA_Z];
            // A reading of (3, 20.5, 9.8) triggers a shake because |y| > 19.
            if (Math.abs(x) > SENSITIVE_VALUE || Math.abs(y) > SENSITIVE_VALUE || Math.abs(z) > SENSITIVE_VALUE) {

                // 判断摇晃处于静止，否则容易抖动
                if (isShakeing)
                    return;

                isShakeing = true;
                // Vibrator.vibrate(long) takes a duration in milliseconds.
                vibrator.vibrate(500); //震动
                if(onShakeServiceListener!=null)
                    onShakeServiceListener.onShakeService();//摇动事件

                // The flag is set here before the timer thread starts, so further readings are
                // ignored during the quiet period.
                startTime(); //开始计时
            }

        }
        
    }

    public class ShakeBinder extends Binder {
        public ShakeService getService() {
            return ShakeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return new ShakeBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 系统传感器管理器
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

        registerListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stop();
        mSensorManager = null;
    }

    // 注册传感器监听事件
    public void registerListener() {
        // After onDestroy the manager is null, so this and stop become no-ops.
        if (mSensorManager != null) {
            mSensorManager.registerListener(
                    this,
                    mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    // 停止传感器监听
    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    public void setOnShakeServiceListener(IShakeServiceListener onShakeServiceListener) {
        this.onShakeServiceListener = onShakeServiceListener;
    }

    //为true时暂停摇一摇检测
    public void setCanShake(boolean canShake){
        // true pauses detection. A quiet period that is already running restores this state
        // when it ends.
        isPaused = canShake;
        // Passing false clears the gate at once, so detection resumes even in the middle of a
        // quiet period. When that period's timer ends, it sets the gate to isPaused, which is
        // still false.
        isShakeing = canShake;
    }

    /**
     * Sets the flag, sleeps SHAKE_TIME, then clears it unless detection is paused; an interrupt
     * only ends the wait early.
     */
    private void startTime()
    {
        new Thread() {
            public void run() {
                isShakeing = true;
                try {
                    Thread.sleep(SHAKE_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                isShakeing = isPaused;
            }

        }.start();
    }
}
