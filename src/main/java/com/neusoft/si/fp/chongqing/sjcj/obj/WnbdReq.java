/*
 * Request body with one field, url, set before the bean is serialized.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

/**
 * 万能表单：请求服务端生成带凭证的访问地址
 */
public class WnbdReq {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
