package com.neusoft.si.fp.chongqing.sjcj.updateUnit.callback;

import android.content.Context;

import com.neusoft.si.function.update.data.FupinUpdateInfo;

/**
 * <p>
 * <b>功能名：更新回调接口<b><br>
 * <p>
 */

public interface UpdateCallback {

    /**
     *  执行更新检测，并通过 onCheckUpdateResultCallback 返回成功或失败的结果
     *
     * @param context 应用程序上下文
     * @param updateUrl 应用更新服务器地址
     * @param isShow 是否显示
     * @param onCheckUpdateResultCallback 更新检测成功或失败时的回调
     */
    void onCheckUpdate(Context context, String updateUrl, boolean isShow, UpdateResultCallback onCheckUpdateResultCallback);

    /**
     * onCheckUpdate reports its result through this callback. Success hands over the server's
     * update info, while failure carries no error kind or message.
     */
    interface UpdateResultCallback {
        /**
         *  更新接口请求成功后的处理
         * @param fupinUpdateInfo 服务器返回的信息
         */
        void onUpdateSuccessResultCallback(FupinUpdateInfo fupinUpdateInfo);

        /**
         * 更新接口请求失败后的处理
         */
        void onUpdateFailureResultCallback();

    }
}
