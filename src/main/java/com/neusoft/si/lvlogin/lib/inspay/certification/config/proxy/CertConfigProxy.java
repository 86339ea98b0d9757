/*
 * Process-wide holder of the certification settings, created eagerly when the class loads.
 */
package com.neusoft.si.lvlogin.lib.inspay.certification.config.proxy;

import com.neusoft.si.lvlogin.lib.inspay.certification.config.CertRunConfig;

/**
 * Description: 实名认证配置代理；未设置时返回默认配置
 */
public class CertConfigProxy {

    private static final CertConfigProxy INSTANCE = new CertConfigProxy();

    /**
     * Starts as a default config, so it is never null even before setRunConfig is called.
     */
    private CertRunConfig runConfig = new CertRunConfig();

    private CertConfigProxy() {
    }

    public static CertConfigProxy getInstance() {
        return INSTANCE;
    }

    public CertRunConfig getRunConfig() {
        return runConfig;
    }

    public void setRunConfig(CertRunConfig runConfig) {
        // Null is replaced by a fresh default, so getRunConfig never returns null and callers need
        // no null check.
        this.runConfig = runConfig == null ? new CertRunConfig() : runConfig;
    }
}
