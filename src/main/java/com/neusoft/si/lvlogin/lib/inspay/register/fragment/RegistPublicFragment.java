/*
 * Fragment shell whose SiFragment hooks for views, events, data and incoming values are all empty,
 * so it shows nothing and handles nothing.
 */
package com.neusoft.si.lvlogin.lib.inspay.register.fragment;

import com.neusoft.si.base.ui.activity.SiFragment;

/**
 * 用于公众服务注册的Fragment
 */

public class RegistPublicFragment extends SiFragment {

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public <T> void setData(T value) {

    }
}
