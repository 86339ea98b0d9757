/*
 * Gives an activity the blue status bar color and turns off light status bar mode, both through
 * the StatusBarCompat singleton.
 */
package com.neusoft.si.j2jlib.status;

import android.app.Activity;

import com.neusoft.si.j2jlib.R;

public class StatusBarUtils {
	public static void setStatusBar(Activity activity) {
		StatusBarCompat.getInstance().setStatusBarColor(activity, R.color.action_bar_blue);
		StatusBarCompat.getInstance().setStatusBarLightMode(activity, false);
	}
}
