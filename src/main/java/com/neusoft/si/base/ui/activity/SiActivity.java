package com.neusoft.si.base.ui.activity;

import android.os.Bundle;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

/**
 * Base screen on the framework Activity (with its native action bar). Subclasses call the init
 * trio themselves, usually at the end of onCreate.
 */
public abstract class SiActivity extends Activity {

	private ExitReceiver exitReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		exitReceiver = new ExitReceiver(this);
	}

	@Override
	protected void onDestroy() {
		exitReceiver.unregister();
		super.onDestroy();
	}

	public abstract void initView();

	public abstract void initData();

	public abstract void initEvent();

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Starts cls with the extras and flags of intent.
	 */
	public void turnTo(Class<?> cls, Intent intent) {
		intent.setClass(this, cls);
		startActivity(intent);
	}
}
