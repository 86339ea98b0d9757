/*
 * Collects the fields of a unit-user registration request in one Serializable bean, including a
 * list of certificate entries and an options object. Every getter returns the stored reference, so
 * the xf08 list and the options object are shared with the caller rather than copied. Nothing is
 * validated, and empty, null or duplicate entries pass through unchanged.
 */
package com.neusoft.si.lvlogin.lib.inspay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * Description:注册单位用户
 */

public class RegisterUnitBean implements Serializable {
    private String account;   //账号
    private String password;  //密码
    private String validateCode;  //验证码
    private String xfa021;  //用户姓名
    private String xfa022;  //企业类型
    private String xfa023;  //单位证件类型
    private String xfa025;  //单位电话
    private String xfa027;  //单位名称
    private String xfa154;  //单位证件号
    private String type;   //注册类型

    /**
     * Null until setXf08 is called; the order and any duplicate entries are kept as given, and an
     * empty list is stored as it is.
     */
    private List<Xf08Bean> xf08;  //证件明细(数组)
    /**
     * A different type from ModuleLoginCheckBean.OptionsBean; this nested type holds only opt.
     */
    private OptionsBean options;  //加密配置

    public OptionsBean getOptions() {
        return options;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getXfa154() {
        return xfa154;
    }

    public void setXfa154(String xfa154) {
        this.xfa154 = xfa154;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getXfa021() {
        return xfa021;
    }

    public void setXfa021(String xfa021) {
        this.xfa021 = xfa021;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getXfa022() {
        return xfa022;
    }

    public void setXfa022(String xfa022) {
        this.xfa022 = xfa022;
    }

    public String getXfa023() {
        return xfa023;
    }

    public void setXfa023(String xfa023) {
        this.xfa023 = xfa023;
    }

    public String getXfa027() {
        return xfa027;
    }

    public void setXfa027(String xfa027) {
        this.xfa027 = xfa027;
    }

    public String getXfa025() {
        return xfa025;
    }

    public void setXfa025(String xfa025) {
        this.xfa025 = xfa025;
    }

    /**
     * Returns the live list, so adding to or removing from it changes this bean's contents
     * directly.
     */
    public List<Xf08Bean> getXf08() {
        return xf08;
    }

    public void setXf08(List<Xf08Bean> xf08) {
        this.xf08 = xf08;
    }


    /**
     * Its only field is opt, kept as a string exactly as it was set.
     */
    public static class OptionsBean {

        private String opt;

        public String getOpt() {
            return opt;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }
    }

    /**
     * One certificate entry. Both dates are plain strings with no format or order check, so an
     * issue date later than the end date is stored without complaint.
     */
    public static class Xf08Bean {
        private String xfa048;  //证件号码
        private String xfa026;  //证件代码
        private String xfa130;  //发证日期
        private String xfa115;  //截止日期

        public String getXfa115() {
            return xfa115;
        }

        public void setXfa115(String xfa115) {
            this.xfa115 = xfa115;
        }

        public String getXfa048() {
            return xfa048;
        }

        public void setXfa048(String xfa048) {
            this.xfa048 = xfa048;
        }

        public String getXfa130() {
            return xfa130;
        }

        public void setXfa130(String xfa130) {
            this.xfa130 = xfa130;
        }

        public String getXfa026() {
            return xfa026;
        }

        public void setXfa026(String xfa026) {
            this.xfa026 = xfa026;
        }
    }
}
