/*
 * Lazily builds one shared instance behind a synchronized getInstance that logs each call;
 * declares no other methods.
 */
package com.selverix.jni;

import com.selverix.common.CLog;

/**
 * 导航类
 */
public class NaviLnkTs {
	private static NaviLnkTs mInstance;
	private static final String TAG = "NaviLnkTs";
	
	
	private NaviLnkTs() {}
	
	public synchronized static NaviLnkTs getInstance() {
		if (mInstance == null)
			mInstance = new NaviLnkTs();
		CLog.i(TAG, "NaviLnkTs getInstance()");
		return mInstance;
	}
	
}
