/*
 * Request object for the mobile account login: LoginNetInf.p_pAuth posts an instance as its @Body,
 * so the server receives these fields. Plain getters and setters expose every field, and the
 * object does no validation of its own.
 */
package com.neusoft.si.lvlogin.lib.inspay.net.login;

import java.io.Serializable;

public class LoginRequestBean implements Serializable {
    private String macAddress;
    private String account;
    private String password;
    /**
     * loginBean and loginMethod start with fixed defaults, so a caller needs their setters only to
     * override them. Every other field stays null until it is set, and the request is sent with
     * those values as they are.
     */
    private String loginBean = "appLoginService";
    private String loginMethod = "login";
    private String validateToken;
    private String validateCode;

    /**
     * inputCode is kept separate from validateCode and validateToken; this class does not link the
     * three values.
     */
    private String inputCode;

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginBean() {
        return loginBean;
    }

    public void setLoginBean(String loginBean) {
        this.loginBean = loginBean;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public String getValidateToken() {
        return validateToken;
    }

    public void setValidateToken(String validateToken) {
        this.validateToken = validateToken;
    }

    public String getInputCode() {
        return inputCode;
    }

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }
}
