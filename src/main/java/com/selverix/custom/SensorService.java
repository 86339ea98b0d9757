/*
 * A bound service that registers for the orientation sensor at game rate as soon as it is created
 * and unregisters in onDestroy. Each orientation event passes the negated azimuth to the listener,
 * so 90 is reported as -90. A client binds, casts the binder to SensorBinder and calls getService,
 * then setOnSensorServiceListener. Events that arrive before a listener is set are dropped.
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

import com.lantario.itface.ISensorServiceListener;

public class SensorService extends Service implements SensorEventListener {

    private ISensorServiceListener onSensorServiceListener;
    private SensorManager mSensorManager;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {//监听的传感器事件
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // Index 0 (DATA_X) is the azimuth, the rotation about the z axis.
            float x = event.values[SensorManager.DATA_X];//获取方向传感器的值
            
            // 方向传感器：0，1，2代表绕z轴，x轴，y轴转过的角度
            if (onSensorServiceListener != null)
                onSensorServiceListener.onSensorOrientation(-x);

        }
        
    }

    public class SensorBinder extends Binder {
        public SensorService getService() {
            return SensorService.this;
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Each bind gets a new binder, but every binder returns this same service instance.
        return new SensorBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 系统传感器管理器
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // Registration happens here, so readings flow before any listener is attached.
        registerListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // stop must run before the manager is nulled, because it dereferences mManager without a
        // check.
        stop();
        mSensorManager = null;
    }

    // 注册传感器监听事件
    public void registerListener() {
        // 获得方向传感器
        mSensorManager.registerListener(this,mSensorManager.getDefaultSensor(
                            Sensor.TYPE_ORIENTATION),SensorManager.SENSOR_DELAY_GAME);

    }

    // 停止传感器监听
    public void stop() {
        mSensorManager.unregisterListener(this);
    }

    public void setOnSensorServiceListener(ISensorServiceListener onSensorServiceListener) {
        this.onSensorServiceListener = onSensorServiceListener;
    }

}
