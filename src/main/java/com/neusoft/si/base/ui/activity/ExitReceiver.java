package com.neusoft.si.base.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Finishes its screen when the app broadcasts com.neusoft.si.action.EXIT (refused permissions, a
 * refused forced update). Each base screen registers one for its lifetime.
 */
public class ExitReceiver extends BroadcastReceiver {

	public static final String ACTION_EXIT = "com.neusoft.si.action.EXIT";

	private final Activity activity;

	public ExitReceiver(Activity activity) {
		this.activity = activity;
		activity.registerReceiver(this, new IntentFilter(ACTION_EXIT));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

	public void unregister() {
		activity.unregisterReceiver(this);
	}
}
