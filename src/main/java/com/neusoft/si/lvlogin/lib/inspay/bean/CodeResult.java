/*
 * Holds an image verification code as two strings, a token and the image value, each null until
 * set; the class adds no validation or conversion.
 */
package com.neusoft.si.lvlogin.lib.inspay.bean;

import java.io.Serializable;

/**
 * <p/>
 * Description:图片验证码
 */

public class CodeResult implements Serializable {
    private String codeToken;
    private String codeImg;

    public String getCodeToken() {
        return codeToken;
    }

    public void setCodeToken(String codeToken) {
        this.codeToken = codeToken;
    }

    public String getCodeImg() {
        return codeImg;
    }

    public void setCodeImg(String codeImg) {
        this.codeImg = codeImg;
    }
}
