package com.neusoft.si.lvlogin.lib.inspay.cellphone.agent;

/**
 * 修改手机号码的回调
 */
public abstract class ModifyPhoneAgent {

    /**
     * 修改成功
     */
    public abstract void execute();

    /**
     * 用户取消
     */
    public void onCancel() {
    }
}
