/*
 * Reply of two strings; unknown keys are dropped, and url is meaningful only after code has been
 * checked.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * code 为 "1" 时 url 为生成的访问地址
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WnbdResponBean {

    private String code;
    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
