/*
 * Singleton that holds one host callback and forwards detail and track-end events to it. A later
 * registerCallBack replaces the earlier callback, and events sent while none is registered are
 * dropped without notice.
 */
package com.vallavia.maplib.activity;

import com.vallavia.maplib.IBusiEventCallBack;

import java.util.ArrayList;

/**
 * 保存宿主注册的回调，地图库页面通过它把事件交给宿主
 */
public class NotifyUtil {

    private static volatile NotifyUtil instance;
    private IBusiEventCallBack callBack;

    public static synchronized NotifyUtil getInstance() {
        if (instance == null) {
            instance = new NotifyUtil();
        }
        return instance;
    }

    public void registerCallBack(IBusiEventCallBack callBack) {
        this.callBack = callBack;
    }

    public void showPorvertyDetail(String projectId) {
        if (callBack != null) {
            callBack.onShowPorvertyDetail(projectId);
        }
    }

    public void routeEnd(ArrayList list) {
        if (callBack != null) {
            callBack.onRouteEnd(list);
        }
    }
}
