package com.neusoft.si.lvlogin.lib.inspay.findpassword.agent;

/**
 * 找回密码完成后的回调
 */
public abstract class FindPasswordAgent {

    /**
     * 新密码设置成功
     */
    public abstract void execute();

    /**
     * 用户取消
     */
    public void onCancel() {
    }
}
