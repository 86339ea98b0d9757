/*
 * Read-only wrapper for the SMS send status string, null until populated.
 */
package com.neusoft.si.lvlogin.lib.inspay.bean;

/**
 * Description: 发送短信验证码结果，result 为 "0" 表示已发送
 */
public class IdentifyResult {
    private String result;

    public String getResult() {
        return result;
    }
}
