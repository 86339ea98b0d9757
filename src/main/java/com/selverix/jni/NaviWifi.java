/*
 * Lazily creates one instance whose two native calls, svcWifiApDisable and svcWifiApEnable, each
 * return an int.
 */
package com.selverix.jni;

public class NaviWifi {
	private static NaviWifi mInstance;

	public static NaviWifi getInstance() {
		if (mInstance == null) {
			mInstance = new NaviWifi();
		}
		return mInstance;
	}

	public native int svcWifiApDisable();
	public native int svcWifiApEnable();
}
