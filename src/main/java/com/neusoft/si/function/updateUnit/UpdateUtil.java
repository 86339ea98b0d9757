/*
 * Starts UpdateService with isShow and serverUrl as intent extras, and keeps the caller's
 * callbacks in static fields that the static getters expose. Because the callbacks are static,
 * each checkUpdate call replaces the ones from earlier calls for the whole process. The getters
 * return null until checkUpdate has run.
 */
package com.neusoft.si.function.updateUnit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.neusoft.si.function.updateUnit.callback.UpdateCallback;
import com.neusoft.si.function.updateUnit.callback.WakeUpInstall24Callback;
import com.neusoft.si.function.updateUnit.service.UpdateService;

/**
 * <p>
 * <b>功能名：更新工具类<b><br>
 * <p>
 */

public class UpdateUtil {

    private static UpdateCallback updateCallbackAgent;
    private static WakeUpInstall24Callback wakeUpInstall24CallbackAgent;

    private UpdateUtil() {

    }

    /**
     * Class initialization creates INSTANCE on the first getInstance call, which makes the
     * singleton lazy and thread-safe without locking.
     */
    private static class UpdateUtilHolder {
        private static final UpdateUtil INSTANCE = new UpdateUtil();
    }

    /**
     *  调用此方法获取该工具类实例
     */
    public static UpdateUtil getInstance() {
        return UpdateUtilHolder.INSTANCE;
    }

    /**
     *  保存回调并启动更新服务进行版本更新检测
     *
     * @param isShow 传给更新服务的 isShow 参数
     * @param serverUrl 服务器地址
     * @param updateCallback 更新检测回调
     * @param wakeUpInstall24Callback 唤醒应用进行安装的回调
     */
    public void checkUpdate(Context context, boolean isShow, String serverUrl, UpdateCallback updateCallback, WakeUpInstall24Callback wakeUpInstall24Callback) {

        // A null callback is stored as given, and the matching getter will then return null.
        this.updateCallbackAgent = updateCallback;
        this.wakeUpInstall24CallbackAgent = wakeUpInstall24Callback;

        Intent intent = new Intent(context, UpdateService.class);
        Bundle bundle = new Bundle();
        // The receiving side has to read these exact key strings to get the values.
        bundle.putBoolean("isShow", isShow);
        bundle.putString("serverUrl", serverUrl);
        intent.putExtras(bundle);
        // If the service is already running, Android passes this intent to the existing instance
        // rather than creating a new one.
        context.startService(intent);
    }

    public static UpdateCallback getUpdateCallbackAgent() {
        return updateCallbackAgent;
    }

    public static WakeUpInstall24Callback getWakeUpInstall24CallbackAgent() {
        return wakeUpInstall24CallbackAgent;
    }

}
