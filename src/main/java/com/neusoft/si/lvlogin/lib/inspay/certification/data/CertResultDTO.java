/*
 * Read-only result with an exist flag and a masked phone, which default to false and null.
 */
package com.neusoft.si.lvlogin.lib.inspay.certification.data;

/**
 * Description: 实名认证核对结果（证件号是否已绑定其他手机）
 */
public class CertResultDTO {
    private boolean exist;
    private String phoneMask;

    public boolean isExist() {
        return exist;
    }

    public String getPhoneMask() {
        return phoneMask;
    }
}
