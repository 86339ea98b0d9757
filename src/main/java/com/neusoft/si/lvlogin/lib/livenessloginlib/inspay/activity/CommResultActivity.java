/*
 * Result screen that ends the liveness login flow. It records the login state in the shared
 * singleton, forwards success or cancel to the LoginAgent, and on a re-login request returns to
 * LoginActivity.
 */
package com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.activity;

import android.content.Intent;

import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.base.activity.ResultActivity;
import com.neusoft.si.lvlogin.lib.inspay.global.LoginActivity;
import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

/**
 * 活体检测登录结果处理activity
 */

public class CommResultActivity extends ResultActivity {

    @Override
    protected void loginSuccess(IStorageFactory ifactory) {
        // The flag is set before the agent is notified, so code in onLoginSuccess already sees the
        // user as logged in.
        singleton.setLogin(true);
        agent.onLoginSuccess(ifactory);
        finish();
    }

    @Override
    protected void loginFail() {
        singleton.setLogin(false);
    }

    /**
     * 右侧按钮点击，通知取消
     */
    @Override
    protected void setRightClick() {
        super.setRightClick();
        agent.onCancel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityManager.getInstance().setActivity(this);
    }

    @Override
    protected void relLogin() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        // CLEAR_TOP removes activities above an existing LoginActivity, so the user returns to
        // that instance instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * @return 标题
     */
    @Override
    public String setActionBarTitle() {
        return getResources().getString(R.string.module_login_title_activity_login);
    }
}
