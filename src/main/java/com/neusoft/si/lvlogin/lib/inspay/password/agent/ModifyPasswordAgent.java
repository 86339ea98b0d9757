/*
 * Abstract callback with a single hook and no cancel hook.
 */
package com.neusoft.si.lvlogin.lib.inspay.password.agent;

/**
 * 修改密码成功后的回调
 */
public abstract class ModifyPasswordAgent {

    public abstract void executeModifyPassword();
}
