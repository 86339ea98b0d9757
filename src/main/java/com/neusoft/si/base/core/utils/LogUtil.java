/*
 * Forwards debug and error messages to android.util.Log, turning a null message into the text
 * "null".
 */
package com.neusoft.si.base.core.utils;

import android.util.Log;

/**
 * android.util.Log front used by the libraries.
 */
public final class LogUtil {

	private LogUtil() {
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
