/*
 * Callback base that tells a business module how login ended. Only success must be implemented;
 * the other hooks do nothing unless overridden.
 */
package com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.LoginAgent;

import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;

/**
 * 业务模块登录完成后回调接口
 */

public abstract class LoginAgent {

    /**
     * 登录成功
     */
    public abstract void onLoginSuccess(IStorageFactory ifactory);
    /**
     * 点击取消
     */
    public void onCancel(){}

    public void onLoginFail(){}

    public void onNeedLogin(){}

    public void onLoginFail(String errorMessage){}

    public void forgetPasswd(String accountType){}
}
