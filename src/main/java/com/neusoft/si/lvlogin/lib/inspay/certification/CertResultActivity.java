/*
 * Real-name verification result screen built on ResultActivity. It sets the title, reports success
 * with a toast, and on retry reopens CertActivity and closes itself.
 */
package com.neusoft.si.lvlogin.lib.inspay.certification;

import android.content.Intent;

import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.base.activity.ResultActivity;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

/**
 * 实名认证结果页
 */
public class CertResultActivity extends ResultActivity {

    @Override
    public String setActionBarTitle() {
        return "实名认证";
    }

    @Override
    protected void loginSuccess(IStorageFactory factory) {
        showToast(getString(R.string.module_login_verify_success));
    }

    @Override
    protected void relLogin() {
        startActivity(new Intent(this, CertActivity.class));
        // Finishing stops this result page from staying below the new verification screen.
        finish();
    }
}
