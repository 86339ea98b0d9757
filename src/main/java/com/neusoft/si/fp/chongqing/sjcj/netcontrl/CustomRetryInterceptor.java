/*
 * Retry interceptor subclass that hands the base class a caller-supplied header map through
 * injectHeaderValueMap; setInjectHeaderValueMap stores the map and returns this for chaining.
 */
package com.neusoft.si.fp.chongqing.sjcj.netcontrl;

import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.ISRetryInterceptor;

import java.net.HttpCookie;
import java.util.Map;

public class CustomRetryInterceptor extends ISRetryInterceptor {
    private Map<String,String> headerMap;
    public CustomRetryInterceptor(HttpCookie cookie) {
        super(cookie);
    }
    public CustomRetryInterceptor setInjectHeaderValueMap(Map<String,String> headerMap){
        this.headerMap = headerMap;
        return this;
    }

    @Override
    public Map<String, String> injectHeaderValueMap() {
        // Returns null until setInjectHeaderValueMap has been called.
        return headerMap;
    }
}
