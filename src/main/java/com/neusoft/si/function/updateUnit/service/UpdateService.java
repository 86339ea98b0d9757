/*
 * Runs one online update check per start: it reads the isShow flag and serverUrl from the start
 * intent, passes them to the UpdateCallback agent fetched from UpdateUtil, and reacts to the
 * result the agent reports. A non-null FupinUpdateInfo whose version code is above the installed
 * one opens UpdateActivity. Otherwise, or on failure, a toast appears only when isShow is set.
 * Each result path ends with stopSelf, and onDestroy clears the static agent, so onStartCommand
 * fetches it again on every start.
 */
package com.neusoft.si.function.updateUnit.service;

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

/**在线更新Service*/
public class UpdateService extends Service {

	/**更新回调代理*/
	static private UpdateCallback updateCallback;
	
	/**是否显示toastTip*/
	private boolean isShow;

	/**服务创建时回调*/
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	/**服务启动时回调*/
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		//获取更新回调代理
		updateCallback = UpdateUtil.getUpdateCallbackAgent();

		// A null intent, or one without extras, skips the whole check and stops the service for
		// that start.
		if(intent!=null && intent.getExtras()!=null){
			// A missing isShow key defaults to false, the passive case in which neither the
			// up-to-date toast nor the failure toast is shown.
			isShow = intent.getExtras().getBoolean("isShow",false);
			//更新服务器URL
			String serverUrl = intent.getExtras().getString("serverUrl", "");

			//如果更新回调代理为空，抛出异常
			if(updateCallback==null) {
				// Both checks run before onCheckUpdate, so a missing agent or an empty serverUrl
				// throws out of onStartCommand and no check is started.
				throw new RuntimeException("before start UpdateService, please set updateCallback first!");
			}

			//serverUrl为空，则抛出异常
			if(!StrUtil.isNotEmpty(serverUrl)){
				throw new RuntimeException("serverUrl must be not null or empty!");
			}

			//调用更新回调代理实现，进行更新操作
			updateCallback.onCheckUpdate(this, serverUrl, isShow, new UpdateCallback.UpdateResultCallback() {
				//更新成功回调
				@Override
				public void onUpdateSuccessResultCallback(FupinUpdateInfo fupinUpdateInfo) {
					if(fupinUpdateInfo!=null) {
						// A null info is handled like a failed check, so onUpdateCallbackSuccess
						// can rely on getting a non-null argument.
						onUpdateCallbackSuccess(UpdateService.this, isShow, fupinUpdateInfo);
					}else {
						onUpdateCallbackFailure(UpdateService.this, isShow);
					}
				}
				
				//更新失败回调
				@Override
				public void onUpdateFailureResultCallback() {
					onUpdateCallbackFailure(UpdateService.this, isShow);
				}
			});
		} else {
			stopSelf(startId);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 检查更新结束，成功回调
	 * @param context
	 * @param isShow
	 */
	public void onUpdateCallbackSuccess(Context context, boolean isShow, FupinUpdateInfo fupinUpdateInfo){
		//取得服务器版本Code
		int vCode = fupinUpdateInfo.getVcode();

		//需要更新
		if(vCode>AppSystem.getVersionCode(context)) {
			// Example: server vcode 12 against installed 11 opens UpdateActivity, while 11 against
			// 11, or 10 against 11, only shows the toast when isShow is set.
			Intent myIntent = new Intent();
			Bundle bundle = new Bundle();

			// putSerializable needs FupinUpdateInfo to be Serializable, and UpdateActivity gets
			// the info under key updateInfo together with the same isShow flag.
			bundle.putSerializable("updateInfo", fupinUpdateInfo);
			bundle.putBoolean("isShow", isShow);

			myIntent.putExtras(bundle);

			// NEW_TASK is needed because context is this Service, not an Activity.
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			myIntent.setClass(context, UpdateActivity.class);

			context.startActivity(myIntent);

		//不需要更新
		}else {
			//如果是主动调用更新操作，则提示已经是最新版本，被动检查更新不用提示
			if(isShow) {
				Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
			}
		}

		((Service)context).stopSelf();
	}

	/**
	 * 检查更新结束，失败回调
	 */
	public void onUpdateCallbackFailure(Context context, boolean isShow){
		if(isShow) {
			Toast.makeText(context, "检查更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
		}
		((Service)context).stopSelf();
	}
	
	/**
	 * 服务销毁时回调
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		//如果更新回调代理不为空，则置空
		if(updateCallback!=null) {
			updateCallback = null;
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is refused with null, so the service is driven only through start intents.
		return null;
	}
}
