/*
 * A single abstract hook for subclasses, with no cancel hook.
 */
package com.neusoft.si.lvlogin.lib.inspay.input.agent;

/**
 * 绑定手机号码成功后的回调
 */
public abstract class InputPhoneAgent {

    public abstract void execute();
}
