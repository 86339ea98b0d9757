/*
 * Wraps the native map matcher NaviNit as a singleton. GPS fixes go in through putGpsData after
 * conversion to NitSigGPSData. Matched positions come out either by polling getMatchRes or through
 * NaviNit calling NitMatchUpdate, which hands a MatchRes through mHandle to the registered
 * OnNitUpdateListener. Recording and playback of GPS logs are switched by NaviStore flags, and a
 * background thread drives playback by calling playGpsLog every 500 ms.
 */
package com.lantario.minenavi;

import android.os.Handler;
import android.os.Message;

import com.lantario.itface.INitMatchUpdateListener;
import com.lantario.minenavi.comm.GeoLoc;
import com.lantario.minenavi.nit.GpsData;
import com.lantario.minenavi.nit.MatchRes;
import com.lantario.minenavi.nit.OnNitUpdateListener;
import com.selverix.common.CLog;
import com.selverix.domain.NITMatchResult;
import com.selverix.domain.NitSigGPSData;
import com.selverix.jni.NaviNit;
import com.selverix.jni.NaviStore;

/**
 * map matcher模块接口
 */

public class MNaviNit implements INitMatchUpdateListener {

    private static MNaviNit mInstance = null;
    private final static String TAG = "MNaviNit";
    private final static int EVT_NIT_UPDATE = 1;
    private OnNitUpdateListener mOnNitUpdateListener = null;

    private MNaviNit() {
        // Registration happens once, on first getInstance, so NitMatchUpdate callbacks start as
        // soon as MNaviMain.init touches this class.
        NaviNit.getInstance().registerNitMatchUpdateListener(this);
    }

    public static MNaviNit getInstance() {
        if (mInstance == null) {
            mInstance = new MNaviNit();
        }
        return mInstance;
    }

    /**
     * 设置定位更新时的监听器
     */
    public void setOnNitUpdateListener(OnNitUpdateListener listener) {
        CLog.i(TAG, "setOnNitUpdateListener listener:" + listener);
        mOnNitUpdateListener = listener;
    }

    /**
     * 获取地图匹配后的结果
     */
    public MatchRes getMatchRes() {
        NITMatchResult result = NaviNit.getInstance().getMatchResult();
        // Native positions are long values; GeoLoc.long2Double turns them into doubles, longitude
        // first.
        GeoLoc loc = new GeoLoc(GeoLoc.long2Double(result.pos.Longitude), GeoLoc.long2Double(result.pos.Latitude));
        return new MatchRes(loc, result.dir, result.speed);
    }

    /**
     * 推送GPS位置到NIT
     */
    public void putGpsData(GpsData data) {
        NitSigGPSData d = gpsData2NitSigGPSData(data);
        NaviNit.getInstance().putGPSData(d);
    }

    /**
     * 设置是否进行地图匹配
     */
    public void setGpsCorrect(boolean isIntoNit) {
        NaviNit.getInstance().setGpsCorrect(isIntoNit);
    }

    /**
     * Copies every field one to one; only the position goes through GeoLoc.double2Long, the
     * reverse of the conversion used for match results.
     */
    private NitSigGPSData gpsData2NitSigGPSData(GpsData data) {
        NitSigGPSData d = new NitSigGPSData();
        d.year = data.year;
        d.month = data.month;
        d.day = data.day;
        d.hour = data.hour;
        d.minute = data.minute;
        d.second = data.second;
        d.pos.set(GeoLoc.double2Long(data.pos.longitude), GeoLoc.double2Long(data.pos.latitude));
        d.speed = data.speed;
        d.angle = data.angle;
        d.altitude = data.altitude;
        return d;
    }

    @Override
    public void NitMatchUpdate(NITMatchResult result) {
        // Results with zero or negative speed are dropped here, so the listener only hears about
        // moving fixes, while getMatchRes still returns them.
        if (result.speed <= 0) {
            return;
        }
        Message message = Message.obtain();
        message.what = EVT_NIT_UPDATE;
        GeoLoc loc = new GeoLoc(GeoLoc.long2Double(result.pos.Longitude), GeoLoc.long2Double(result.pos.Latitude));
        MatchRes res = new MatchRes(loc, result.dir, result.speed);
        message.obj = res;
        // Hands the result to mHandle so the listener runs on the Looper thread that created this
        // singleton.
        mHandle.sendMessage(message);
    }

    /**
     * Bound through the no-argument Handler constructor to the Looper of the thread that first
     * called getInstance.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == EVT_NIT_UPDATE) {
                // 回调外部来的定位监听器
                MatchRes res = (MatchRes) msg.obj;
                if (mOnNitUpdateListener != null) {
                    CLog.i(TAG, "nitUpdate dir:" + res.dir + " speed:" + res.speed + " Lon:" + res.pos.longitude + " Lat:" + res.pos.latitude);
                    mOnNitUpdateListener.nitUpdate(res);
                }
            }
        }
    };

    public void recLog(boolean isRec) {
        CLog.i(TAG, "recLog");
        NaviStore.getInstance().setGpsRec(isRec);
        // Turning recording on or off also switches playback off.
        NaviStore.getInstance().setGpsPlay(false);
    }

    Thread mGpsLogThread = new Thread() {
        @Override
        public void run() {
            super.run();
            // Loops with no exit condition, so once started it runs for the life of the process.
            while (true) {
                NaviNit.getInstance().playGpsLog();
                CLog.i(TAG, "playGpsLog");

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public void playLog() {
        CLog.i(TAG, "playLog");
        // Playback is switched on before the thread starts, so its first playGpsLog call already
        // runs with the flag set.
        NaviStore.getInstance().setGpsPlay(true);

        // A live thread is left running, so repeated calls start it only once.
        if (!mGpsLogThread.isAlive()) {
            mGpsLogThread.start();
            CLog.i(TAG, "playLog mGpsLogThread.start()");
        }
    }

    public void pauseLog() {
        NaviNit.getInstance().pauseGpsLog();
    }

    public void resumeLog() {
        NaviNit.getInstance().resumeGpsLog();
    }

    public boolean isPlayLog() {
        return NaviNit.getInstance().isPlayLog();
    }
}
