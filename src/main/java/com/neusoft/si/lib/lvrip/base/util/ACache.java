/*
 * Points at the ACache folder under the app's internal cache dir; get calls mkdirs each time, so
 * the folder exists for the instance it returns.
 */
package com.neusoft.si.lib.lvrip.base.util;

import android.content.Context;

import java.io.File;

/**
 * The app's disk cache folder (cacheDir/ACache).
 */
public final class ACache {

	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	public static ACache get(Context context) {
		File dir = new File(context.getCacheDir(), "ACache");
		dir.mkdirs();
		return new ACache(dir);
	}

	/**
	 * Deletes every cached file.
	 */
	public void clear() {
		// listFiles returns null when the folder is missing or can't be read. Only direct children
		// are deleted, and File.delete removes a folder only when it is empty.
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
