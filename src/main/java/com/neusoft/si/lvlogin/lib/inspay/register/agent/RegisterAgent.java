/*
 * Abstract registration callback. Success receives the storage factory, and onCancel does nothing
 * by default.
 */
package com.neusoft.si.lvlogin.lib.inspay.register.agent;

import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;

/**
 * 注册流程的回调
 */
public abstract class RegisterAgent {

    public abstract void onRegisterSuccess(IStorageFactory factory);

    /**
     * 用户取消
     */
    public void onCancel() {
    }
}
