/*
 * Contract for starting an update check from a context, a URL and a loading flag. Its nested
 * callback receives the version info on success or a bare notification on failure.
 */
package com.neusoft.si.function.updateUnit.callback;

import android.content.Context;

import com.neusoft.si.function.update.data.FupinUpdateInfo;

public interface UpdateCallback {
    interface UpdateResultCallback {

        /**
         * 更新成功后的回调
         * @param fupinUpdateInfo
         */
        void onUpdateSuccessResultCallback(FupinUpdateInfo fupinUpdateInfo);

        /**
         * 更新失败后的回调
         */
        void onUpdateFailureResultCallback();
    }
    void onCheckUpdate(Context context, String url, boolean isLoading, UpdateResultCallback updateResultCallback);
}
