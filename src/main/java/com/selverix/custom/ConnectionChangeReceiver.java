/*
 * Handles connectivity broadcasts by telling NaviMain whether network use is on, based on the
 * mobile and Wi-Fi NetworkInfo states when the broadcast arrives.
 */
package com.selverix.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selverix.common.CLog;
import com.selverix.jni.NaviMain;

/**
 * 网络监听
 * 
 *
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
	private static final String TAG = "ConnectionChangeReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = mConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = mConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Network is switched off only when mobile is absent or disconnected and Wi-Fi is
		// disconnected; either one connected switches it on. Each branch logs a fixed message
		// under TAG.
		if ((mobNetInfo == null || !mobNetInfo.isConnected()) && !wifiNetInfo.isConnected()) {

			NaviMain.getInstance().setUseNet(false);
			CLog.i(TAG, "\ufffd\ufffd\ufffd\u7cbb\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");

		} else {

			NaviMain.getInstance().setUseNet(true);
			CLog.i(TAG, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		}

	}

}
