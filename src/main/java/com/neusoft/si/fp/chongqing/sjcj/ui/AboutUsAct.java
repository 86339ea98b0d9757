/*
 * Shows one screen with the app name and version; nothing is loaded from the network, so the
 * request callbacks and the other init hooks stay empty.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.util.AppUtils;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;
import com.neusoft.si.j2jlib.status.StatusBarUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 关于：应用名称与版本号
 */
public class AboutUsAct extends BaseSiAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_us);
        StatusBarUtils.setStatusBar(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "关于");
        // initView must run after setContentView, because it looks up tv_version in that layout.
        initView();
    }

    @Override
    public void initView() {
        TextView tvVersion = getId(R.id.tv_version);
        // The label joins the app name, a space, V and the version name that AppUtils reports at
        // display time.
        tvVersion.setText(getString(R.string.app_name) + " V" + AppUtils.getVersionName(this));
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
