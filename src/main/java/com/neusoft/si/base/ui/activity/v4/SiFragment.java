/*
 * Abstract support-library Fragment that makes subclasses supply view, event and data setup plus a
 * generic setData.
 */
package com.neusoft.si.base.ui.activity.v4;

import android.support.v4.app.Fragment;

/**
 * Base fragment on the support Fragment.
 */
public abstract class SiFragment extends Fragment {

	public abstract void initView();

	public abstract void initEvent();

	public abstract void initData();

	public abstract <T> void setData(T data);
}
