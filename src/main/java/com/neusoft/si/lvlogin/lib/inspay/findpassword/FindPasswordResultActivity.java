/*
 * Result screen shown after the face check in password recovery. A success moves on to the
 * new-password screen, passing along the same intent and its extras. A retry returns to
 * FindPasswordCertActivity.
 */
package com.neusoft.si.lvlogin.lib.inspay.findpassword;

import android.content.Intent;
import android.os.Bundle;

import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.base.activity.ResultActivity;
import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;
import com.neusoft.si.lvlogin.lib.inspay.util.StatusBarCompat;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

public class FindPasswordResultActivity extends ResultActivity {
    @Override
    public String setActionBarTitle() {
        return "修改密码";

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.getInstance().setStatusBarColor(this, R.color.action_bar_blue);
        StatusBarCompat.getInstance().setStatusBarLightMode(this, false);

    }

    @Override
    protected void loginSuccess(IStorageFactory storageFactory) {
        // The received intent is forwarded unchanged, so extras such as the serial reach the
        // setting screen.
        turnTo(FindPasswordSettingActivity.class,getIntent());
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityManager.getInstance().setActivity(this);
    }
    /**
     * Reuses the received intent and retargets it to the certification screen. CLEAR_TOP removes
     * the activities above that screen if it is already in the task, so the user does not go back
     * through a stale flow.
     */
    @Override
    protected void relLogin() {
        Intent intent=getIntent();
        intent.setClass(this,FindPasswordCertActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
