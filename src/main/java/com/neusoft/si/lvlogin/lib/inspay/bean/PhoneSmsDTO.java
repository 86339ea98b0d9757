/*
 * Serializable holder of an SMS result's code and serial. Only code has a setter, so serial holds
 * whatever value was populated.
 */
package com.neusoft.si.lvlogin.lib.inspay.bean;

import java.io.Serializable;

/**
 * Description: 短信验证码返回结果（code 与 serial 随后续请求一起提交）
 */
public class PhoneSmsDTO implements Serializable {
    private String code;
    private String serial;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSerial() {
        return serial;
    }
}
