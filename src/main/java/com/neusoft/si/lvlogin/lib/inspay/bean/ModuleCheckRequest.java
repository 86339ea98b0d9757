/*
 * Write-only request body carrying an account, its type, a verification code and a nested options
 * object. Jackson serializes it straight from the private fields because field visibility is ANY
 * and the class has no getters. Fields left unset stay null.
 */
package com.neusoft.si.lvlogin.lib.inspay.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Description: 注册前校验账号请求体
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ModuleCheckRequest {
    private OptionsBean options;
    private String account;
    private String type;
    private String validateCode;

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    /**
     * The nested class needs its own field visibility ANY. Without it Jackson finds no getters
     * here and cannot serialize opt and type.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    public static class OptionsBean {
        private String opt;
        private String type;

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
