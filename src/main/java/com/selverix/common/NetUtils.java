/*
 * Reports whether the device has a connected active network, for a caller-supplied Context.
 */
package com.selverix.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络监听
 */
public class NetUtils {

	/**
	 * 判断网络是否可用
	 * 
	 * @param context
	 * @return boolean
	 */
	public static boolean isConnect(Context context) {
		// Returns true only when the active NetworkInfo is non-null, isConnected, and in state
		// CONNECTED. A null ConnectivityManager, or any exception during the lookup, yields false
		// after the stack trace is printed.
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null != connectivity) {

				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (null != info && info.isConnected()) {
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
