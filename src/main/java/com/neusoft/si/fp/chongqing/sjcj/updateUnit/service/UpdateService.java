/*
 * Checks for a newer app version when started: onStartCommand reads the serverUrl and isShow
 * extras and hands the check to the callback agent taken from UpdateUtil. That agent's result
 * callback routes to onUpdateCallbackSuccess or onUpdateCallbackFailure. Both show a toast only
 * when isShow is true, and then stop the service. onDestroy clears the static agent.
 */
package com.neusoft.si.fp.chongqing.sjcj.updateUnit.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.function.update.data.FupinUpdateInfo;
import com.neusoft.si.function.updateUnit.UpdateUtil;
import com.neusoft.si.function.updateUnit.activity.UpdateActivity;
import com.neusoft.si.function.updateUnit.callback.UpdateCallback;

/**<p>升级服务：检查更新后，若有新版本则跳转至升级页面UpdateActivity</p>
 *
 */
public class UpdateService extends Service {

    /**
     * Static, so all instances share it; it is refreshed on every start and set to null in
     * onDestroy.
     */
    private static UpdateCallback updateCallback ;

    /**
     * The result callback reads this field only when it fires, so a later start changes the value
     * a pending check will use.
     */
    private boolean isShow ;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateCallback = UpdateUtil.getUpdateCallbackAgent();
        // A start with a null intent or with no extras runs no check and never stops the service.
        if(intent != null && intent.getExtras() != null) {
            isShow = intent.getExtras().getBoolean("isShow", false) ;
            String url = intent.getExtras().getString("serverUrl", "");
            // Both checks throw out of onStartCommand; a serverUrl extra that is missing or empty
            // fails the second one.
            if (updateCallback == null) {
                throw new RuntimeException("before start UpdateService, please set updateCallback first!");
            }
            if (!StrUtil.isNotEmpty(url)) {
                throw new RuntimeException("serverUrl must be not null or empty!");
            }
            //用于服务端数据请求的Callback
            updateCallback.onCheckUpdate(UpdateService.this, url, isShow, new UpdateCallback.UpdateResultCallback() {
                @Override
                public void onUpdateSuccessResultCallback(FupinUpdateInfo fupinUpdateInfo) {
                    // A successful response with a null info object is handled the same as a
                    // failed request.
                    if (fupinUpdateInfo != null) {
                        onUpdateCallbackSuccess(UpdateService.this, isShow , fupinUpdateInfo);
                    }else {
                        onUpdateCallbackFailure(UpdateService.this, isShow) ;
                    }
                }

                @Override
                public void onUpdateFailureResultCallback() {
                    onUpdateCallbackFailure(UpdateService.this, isShow) ;
                }
            } );
        }
        // The service ends itself through stopSelf once a result arrives.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The context must be a Service, since it is cast so it can stop itself at the end.
     */
    public void onUpdateCallbackSuccess(Context context, boolean isShow , FupinUpdateInfo fupinUpdateInfo) {
        // Only a strictly higher server vcode opens UpdateActivity. For example, vcode 12 against
        // installed 11 starts it, while 11 against 11 only shows the toast, and only when isShow
        // is true.
        if (fupinUpdateInfo.getVcode() > AppSystem.getVersionCode(context)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("updateInfo", fupinUpdateInfo);
            bundle.putBoolean("isShow", isShow);
            intent.putExtras(bundle);
            // Required to start an activity from a service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, UpdateActivity.class);
            context.startActivity(intent);
        } else {
            if(isShow) {
                Toast.makeText(context, "已经是最新版本" , Toast.LENGTH_SHORT).show();
            }
        }
        ((Service)context).stopSelf();
    }

    /**
     * Like the success path, this casts the context to Service for the final stopSelf.
     */
    public void onUpdateCallbackFailure(Context context, boolean isShow) {
        if(isShow) {
            Toast.makeText(context, "检查更新失败，请检查您的网络连接" , Toast.LENGTH_SHORT).show();
        }
        ((Service)context).stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(updateCallback != null) {
            updateCallback = null ;
        }
    }
}
