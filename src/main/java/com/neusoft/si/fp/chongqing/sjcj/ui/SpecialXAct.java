/*
 * Sets the status bar and an action bar titled for daily tools, whose back button finishes the
 * screen; no layout is set and every other hook is empty.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.os.Bundle;
import android.view.View;

import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;
import com.neusoft.si.j2jlib.status.StatusBarUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 日常工具
 */
public class SpecialXAct extends BaseSiAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "日常工具");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHandleResponsePost(Call call, Response response, String sign) {

    }

    @Override
    public void onError(Call call, IOException e, String sign) {

    }
}
