/*
 * Support FragmentActivity base that registers an ExitReceiver in onCreate and unregisters it in
 * onDestroy, leaving the three init methods abstract for subclasses.
 */
package com.neusoft.si.base.ui.activity.v4;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.neusoft.si.base.ui.activity.ExitReceiver;

/**
 * Base screen on the support FragmentActivity. Subclasses call the init trio themselves.
 */
public abstract class SiFragmentActivity extends FragmentActivity {

	private ExitReceiver exitReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This comes after super.onCreate, and the ExitReceiver constructor registers itself, so
		// no separate register call exists.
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
}
