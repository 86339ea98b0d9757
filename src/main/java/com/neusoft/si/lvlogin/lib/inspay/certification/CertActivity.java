/*
 * Shows the real-name certification screen under a title bar whose back button closes it and whose
 * skip button runs a configured listener before closing, while the hardware back key is ignored.
 */
package com.neusoft.si.lvlogin.lib.inspay.certification;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.neusoft.si.base.ui.activity.v4.SiFragmentActivity;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lvlogin.lib.inspay.certification.config.proxy.CertConfigProxy;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

public class CertActivity extends SiFragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_login_cert_activity);

        // Whether the skip button is visible comes from CertConfigProxy's run config, passed as
        // the last argument.
        SiActionBar.getTitleAndCustomBackgroundActionBar(getActionBar(), "实名认证", BitmapFactory.decodeResource(getResources(), R.drawable.module_login_toolbar_back_inner), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skip listener is optional; with or without one, skip still finishes the
                // screen.
                if (CertConfigProxy.getInstance().getRunConfig().getClickListener() != null) {
                    CertConfigProxy.getInstance().getRunConfig().getClickListener().onClick(v);
                }
                finish();
            }
        }, "跳过", View.GONE, CertConfigProxy.getInstance().getRunConfig().getIsVisible());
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
    protected void onDestroy() {
        super.onDestroy();
        Log.d("CertActivity", "onDestroy");
    }

    /**
     * Left empty so the back key never closes this screen; only the title bar buttons do.
     */
    @Override public void onBackPressed() {
    }

}
