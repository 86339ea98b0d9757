/*
 * Thin wrapper that starts and stops location updates through the MyLocationProvider singleton,
 * using the context given at construction. onStop and onDestroy make the same clearLocation call,
 * so they differ only in the log text.
 */
package com.vallavia.maplib.service;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.vallavia.maplib.engine.loaction.MyLocationProvider;
import com.vallavia.maplib.utils.ILog;

public class MineNaviWorker {

    private Context mContext;

    public MineNaviWorker(Context context){
        this.mContext = context;
    }

    public void onStart() {
        // Any exception from initLocation is printed and swallowed, so callers get no sign that
        // startup failed.
        try {
                MyLocationProvider.getInstance().initLocation(mContext);
                ILog.i("启动定位等引擎");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy(){
        ILog.i("销毁定位等引擎");
        MyLocationProvider.getInstance().clearLocation(mContext);
    }

    public void onStop() {
        ILog.i("暂停定位等引擎");
        MyLocationProvider.getInstance().clearLocation(mContext);
    }


    // Device id built from ANDROID_ID followed by the hardware serial
    private  String getPhoneID(){
        // Each part is appended only when non-empty. If both are empty, or an exception occurs
        // partway, the result is an empty or partial string.
        StringBuffer phoneID = new StringBuffer();
        try {
            String androidid = Settings.Secure.getString(mContext.getContentResolver(),Settings.Secure.ANDROID_ID);
            if(!TextUtils.isEmpty(androidid)){
                phoneID.append(androidid);
            }
            String serial = Build.SERIAL;
            if(!TextUtils.isEmpty(serial)){
                phoneID.append(serial);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return phoneID.toString();
    }
}
