/*
 * Reports whether the device has a connected active network, using the application context's
 * ConnectivityManager.
 */
package com.neusoft.si.base.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks.
 */
public final class NetworkUtil {

	private NetworkUtil() {
	}

	/**
	 * True when there is an active, connected network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Having no connectivity service counts as offline.
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// When there is no active network the info is null, which also counts as offline.
		return info != null && info.isConnected();
	}
}
