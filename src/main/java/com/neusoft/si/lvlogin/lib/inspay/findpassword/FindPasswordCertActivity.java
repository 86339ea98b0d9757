/*
 * Hosts the real-name step of password recovery. It inflates its layout, adds a titled back bar
 * that finishes the activity, and keeps the serial that FindPasswordActivity passes under the
 * "serial" extra. getSerial exposes that serial to other code. The three init methods do nothing.
 */
package com.neusoft.si.lvlogin.lib.inspay.findpassword;

import android.os.Bundle;
import android.view.View;

import com.neusoft.si.base.ui.activity.v4.SiFragmentActivity;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

/**
 * 实名
 */
public class FindPasswordCertActivity extends SiFragmentActivity {
    private String serial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_login_find_password_cert_activity);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "找回密码");
        // The serial is null if the activity was launched without the "serial" extra.
        serial = getIntent().getStringExtra("serial");


        initView();
        initData();
        initEvent();
    }

    public String getSerial() {
        return serial;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers with ActivityManager on every start, matching FindPasswordActivity.
        ActivityManager.getInstance().setActivity(this);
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
}
