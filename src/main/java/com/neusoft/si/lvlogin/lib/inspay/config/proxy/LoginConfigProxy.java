/*
 * Eager process-wide singleton that holds the current login settings.
 */
package com.neusoft.si.lvlogin.lib.inspay.config.proxy;

import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;

/**
 * Description: 登录配置代理，保存 LoginManager.run 传入的配置供各页面读取
 */
public class LoginConfigProxy {

    private static final LoginConfigProxy INSTANCE = new LoginConfigProxy();

    /**
     * No default is supplied, unlike CertConfigProxy. getRunConfig returns null until set, and
     * null can be stored again later.
     */
    private LoginRunConfig runConfig;

    private LoginConfigProxy() {
    }

    public static LoginConfigProxy getInstance() {
        return INSTANCE;
    }

    public LoginRunConfig getRunConfig() {
        return runConfig;
    }

    public void setRunConfig(LoginRunConfig runConfig) {
        this.runConfig = runConfig;
    }
}
