/*
 * A retry interceptor that carries a header map supplied after construction and returns it from
 * injectHeaderValueMap. Until the setter is called, the map is null, as in the parent class.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl.interceptor;

import java.net.HttpCookie;
import java.util.Map;

public class CustomRetryInterceptor extends ISRetryInterceptor {


    private Map<String, String> headerMap;

    public CustomRetryInterceptor(HttpCookie cookie) {
        super(cookie);
    }

    /**
     * Stores the reference without copying it and returns this so it can be chained after the
     * constructor.
     */
    public CustomRetryInterceptor setInjectHeaderValueMap(Map<String, String> headerMap){
        this.headerMap = headerMap;
        return this;
    }

    @Override
    public Map<String, String> injectHeaderValueMap() {
        return headerMap;
    }

}
