package com.neusoft.si.base.ui.activity.v7;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Base screen on AppCompatActivity. Subclasses call the init trio themselves.
 */
public abstract class SiAppCompatActivity extends AppCompatActivity {

	public abstract void initView();

	public abstract void initData();

	public abstract void initEvent();

	/**
	 * Hides the soft keyboard of the focused view.
	 */
	public void hideInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (imm != null && focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
