/*
 * Write-only SMS-code request body. Jackson serializes its private fields through field visibility
 * ANY, since the class has no getters.
 */
package com.neusoft.si.lvlogin.lib.inspay.net.login;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * 发送短信验证码请求体：{params:{account, accountType}}
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class IdentifyCodeBean {
    private ParamsBean params;

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Nested params object; account and accountType stay null unless set.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    public static class ParamsBean {
        private String account;
        private String accountType;

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }
    }
}
