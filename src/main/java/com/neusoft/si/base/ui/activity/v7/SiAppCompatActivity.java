/*
 * AppCompatActivity base that ties an ExitReceiver to the onCreate–onDestroy span, leaves the init
 * trio abstract, and adds a helper that hides the soft keyboard.
 */
package com.neusoft.si.base.ui.activity.v7;

import android.os.Bundle;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.neusoft.si.base.ui.activity.ExitReceiver;

/**
 * Base screen on AppCompatActivity. Subclasses call the init trio themselves.
 */
public abstract class SiAppCompatActivity extends AppCompatActivity {

	private ExitReceiver exitReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		exitReceiver = new ExitReceiver(this);
	}

	@Override
	protected void onDestroy() {
		// This pairs with the registration in onCreate; without it the receiver would stay
		// registered after the activity is gone.
		exitReceiver.unregister();
		super.onDestroy();
	}

	public abstract void initView();

	public abstract void initData();

	public abstract void initEvent();

	/**
	 * Hides the soft keyboard of the focused view.
	 */
	public void hideInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		// With no focused view there is no window token to hide against, so nothing is done; flags
		// 0 hides the keyboard even if it was shown explicitly.
		if (imm != null && focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
