package com.neusoft.si.base.ui.activity;

import android.app.Fragment;

/**
 * Base fragment on the framework Fragment.
 */
public abstract class SiFragment extends Fragment {

	public abstract void initView();

	public abstract void initEvent();

	public abstract void initData();

	public abstract <T> void setData(T data);
}
