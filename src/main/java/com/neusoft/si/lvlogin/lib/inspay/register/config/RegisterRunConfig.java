/*
 * Settings object that holds no values. Its private constructors force creation through
 * newBuilder().build().
 */
package com.neusoft.si.lvlogin.lib.inspay.register.config;

/**
 * Description: 注册配置
 */
public class RegisterRunConfig {

    private RegisterRunConfig() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public RegisterRunConfig build() {
            return new RegisterRunConfig();
        }
    }
}
