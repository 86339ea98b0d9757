/*
 * Extends the library REST adapter with two builder-style hooks: one installs a retry interceptor
 * that carries a cookie and a header map, and the other appends any OkHttp interceptor to the
 * client builder.
 */
package com.neusoft.si.fp.chongqing.sjcj.netcontrl;

import android.content.Context;

import com.neusoft.si.base.net.adapter.BaseRest2Adapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.CustomRetryInterceptor;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.ISRetryInterceptor;

import java.net.HttpCookie;
import java.util.Map;

import okhttp3.Interceptor;

public class CustomRestAdapter<T> extends ISRestAdapter<T> {

    ISRetryInterceptor retryInterceptor;

    public CustomRestAdapter(Context context, String baseUrl, Class<T> clazz) {
        super(context, baseUrl, clazz);
    }

    public BaseRest2Adapter<T> setCookie(HttpCookie cookie, Map<String, String> mHeaderValueMap) {
        // The CustomRetryInterceptor built here is the imported library class, not the one in this
        // package, because an explicit single-type import takes precedence over same-package
        // types.
        return setCookie(new CustomRetryInterceptor(cookie).setInjectHeaderValueMap(mHeaderValueMap));
    }

    public CustomRestAdapter<T> setCommIntercepter(Interceptor commIntercepter) {
        // Each call adds to the builder's application interceptors, so calling it twice with the
        // same interceptor runs it twice.
        getOkHttpClientBuilder().interceptors().add(commIntercepter);
        return this;
    }
}
