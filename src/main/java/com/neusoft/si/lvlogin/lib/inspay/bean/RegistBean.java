/*
 * Write-only registration body that public and agent registration share. Callers fill only the
 * setters their flow needs, and Jackson serializes the private fields directly because field
 * visibility is ANY. Unset fields stay null, so the two flows can send different subsets of the
 * same bean.
 */
package com.neusoft.si.lvlogin.lib.inspay.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

/**
 * Description: 注册请求体（公众与经纪人注册共用）
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class RegistBean {
    private String account;
    private String name;
    private String idno;
    /**
     * Stored exactly as passed; this bean does no hashing or trimming.
     */
    private String pwd;
    private String validateCode;
    private String type;
    private String address;
    private String mobilephone;
    /**
     * List of document detail rows. A null list is stored as null, not replaced by an empty list.
     */
    private List<XF08Bean> xf08;
    private String unitcode;
    private String unitname;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setXf08(List<XF08Bean> xf08) {
        this.xf08 = xf08;
    }

    public void setUnitcode(String unitcode) {
        this.unitcode = unitcode;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    /**
     * 证件明细（同 RegisterUnitBean.Xf08Bean）
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    public static class XF08Bean {
        /**
         * These four fields have setters but no getters, so Jackson can reach them only through
         * the class-level field visibility. Each row in the xf08 list is a separate instance.
         */
        private String xfa115;
        private String xfa048;
        private String xfa130;
        private String xfa026;

        public void setXfa115(String xfa115) {
            this.xfa115 = xfa115;
        }

        public void setXfa048(String xfa048) {
            this.xfa048 = xfa048;
        }

        public void setXfa130(String xfa130) {
            this.xfa130 = xfa130;
        }

        public void setXfa026(String xfa026) {
            this.xfa026 = xfa026;
        }
    }
}
