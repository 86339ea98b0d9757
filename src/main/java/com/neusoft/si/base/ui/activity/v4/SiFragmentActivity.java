package com.neusoft.si.base.ui.activity.v4;

import android.support.v4.app.FragmentActivity;

/**
 * Base screen on the support FragmentActivity. Subclasses call the init trio themselves.
 */
public abstract class SiFragmentActivity extends FragmentActivity {

	public abstract void initView();

	public abstract void initData();

	public abstract void initEvent();
}
