/*
 * Keeps one process-wide NaviNit whose native methods take GPS input, control GPS log playback and
 * return match results, while match updates go to listeners held in a static list. The list is
 * created in the private constructor, so NitMatchInfoNotify does nothing until getInstance has
 * run. After that, each registered listener receives the same NITMatchResult, in registration
 * order.
 */
package com.selverix.jni;

import com.lantario.itface.INitMatchUpdateListener;
import com.selverix.common.CLog;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.NITMatchResult;
import com.selverix.domain.NitSigGPSData;

import java.util.ArrayList;
import java.util.List;

public class NaviNit {
    private static final String TAG = "MNaviNit";
    public static synchronized NaviNit getInstance() {
        if (mInstance == null) {
            mInstance = new NaviNit();
        }
        return mInstance;
    }
    
    /**
     * Adds the listener only when no equal entry exists, so each listener is called once per match
     * update.
     */
    public void registerNitMatchUpdateListener(INitMatchUpdateListener listener) {
        if (mNitMatchUpdateList == null) {
            return;
        }
        boolean isExistList = false;
        for (INitMatchUpdateListener l : mNitMatchUpdateList) {
            if (l.equals(listener)) {
                isExistList = true;
                break;
            }
        }
        
        if (!isExistList) {
            mNitMatchUpdateList.add(listener);
        }
    }

    /**
     * Breaks right after remove so the for-each iterator never advances over the changed list; the
     * log then shows how many listeners remain, e.g. 0 after removing the only one.
     */
    public void unregisterNitMatchUpdateListener(INitMatchUpdateListener listener) {
        if (mNitMatchUpdateList == null) {
            return;
        }
        for (INitMatchUpdateListener l : mNitMatchUpdateList) {
            if (l.equals(listener)) {
                mNitMatchUpdateList.remove(listener);
                break;
            }
        }
        CLog.i(TAG, "mNitMatchUpdateList = " +mNitMatchUpdateList.size());
    }
    
    public static void NitMatchInfoNotify(NITMatchResult nitMatchResult) {
        if (mNitMatchUpdateList == null) {
            return;
        }
        
        for (INitMatchUpdateListener l : mNitMatchUpdateList) {
            l.NitMatchUpdate(nitMatchResult);
        }
    }
    
    /**
     * Empty, so this event is accepted and ignored.
     */
    public static void GPSFirstValidNotify() {
        
    }
    private NaviNit() {
        mNitMatchUpdateList = new ArrayList<INitMatchUpdateListener>();
    }
    
    // 推送GPS数据
    public native void putGPSData(NitSigGPSData nitSigGPSData);
    // 回放GPS日志
    public native void playGpsLog();
    // 暂停回放GPS日志
    public native void pauseGpsLog();
    //  恢复回放GPS日志
    public native void resumeGpsLog();
    // 是否正在回放GPS 
    public native boolean isPlayLog();
    // 获取地图匹配结果
    public native NITMatchResult getMatchResult();
    // 校正车标位置
    public native void modifyCarPos(GeoLocation location);
    // 设置GPS校正
    public native void setGpsCorrect(boolean enable);
    // 获取车辆名称
    public native String getCarName();
    
    private static NaviNit mInstance;
    private static List<INitMatchUpdateListener> mNitMatchUpdateList;
  
}
