/*
 * Mutable event carrying a pass flag and an integer status, which default to false and 0 if unset.
 */
package com.neusoft.si.lvlogin.lib.inspay.event;

/**
 * 用户存在性检查完成事件（AuthExistService 发出）
 */
public class ExistsEvent {
    private boolean pass;
    private int status;

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
