package com.neusoft.si.base.core.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Facts about the installed app.
 */
public final class AppSystem {

	private AppSystem() {
	}

	/**
	 * versionCode of this package, 0 when it cannot be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * Folder for the downloaded update apk, ending in a separator (callers append "update.apk").
	 */
	public static String getAppUpdatePath(Context context) {
		File dir = context.getExternalFilesDir("update");
		if (dir == null) {
			dir = new File(context.getFilesDir(), "update");
		}
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}
}
