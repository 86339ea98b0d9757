/*
 * Status code shared by the banner, news and notice replies; a fresh instance holds 0.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.entity;

/**
 * 首页接口返回的 options：code 1 成功，6 没有更多数据
 */
public class HomePublicOptions {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
