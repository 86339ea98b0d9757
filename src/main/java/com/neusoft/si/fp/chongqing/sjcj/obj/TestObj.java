/*
 * Keeps only errCode from the reply and drops every other key, so no other reply detail is
 * available to callers.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * GIS 服务的应答，errCode 为 "0" 表示成功
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TestObj {

    private String errCode;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
}
