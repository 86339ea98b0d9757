/*
 * Abstract callback with one hook and no cancel hook.
 */
package com.neusoft.si.lvlogin.lib.inspay.password.agent;

/**
 * 设置密码成功后的回调
 */
public abstract class SettingPasswordAgent {

    public abstract void executeSettingPassword();
}
