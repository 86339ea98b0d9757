/*
 * Read-only result of the ID-number and phone check. It has no setters, so both flags stay false
 * and the mask stays null until something fills the fields.
 */
package com.neusoft.si.lvlogin.lib.inspay.bean;

/**
 * Description: 找回密码时证件号与手机号的核对结果
 */
public class FindPasswordDTO {
    private boolean sameIdNo;
    private boolean samePhone;
    private String phoneMask;

    public boolean isSameIdNo() {
        return sameIdNo;
    }

    public boolean isSamePhone() {
        return samePhone;
    }

    public String getPhoneMask() {
        return phoneMask;
    }
}
