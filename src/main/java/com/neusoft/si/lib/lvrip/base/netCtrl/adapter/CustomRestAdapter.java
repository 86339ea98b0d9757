/*
 * A REST adapter whose cookie setup also injects a caller-supplied header map. It does this by
 * installing a CustomRetryInterceptor instead of the plain ISRetryInterceptor that ISRestAdapter
 * installs.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl.adapter;

import android.content.Context;

import com.neusoft.si.base.net.adapter.BaseRest2Adapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.CustomRetryInterceptor;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.ISRetryInterceptor;

import java.net.HttpCookie;
import java.util.Map;

public class CustomRestAdapter<T> extends ISRestAdapter<T> {

	ISRetryInterceptor retryInterceptor;

	public CustomRestAdapter(Context context, String baseUrl, Class<T> clazz) {
		super(context, baseUrl, clazz);
	}

	/**
	 * Builds the interceptor with the cookie, attaches the header map, and hands it to the base
	 * setCookie(interceptor). The interceptor's injectHeaderValueMap then returns this same map
	 * object.
	 */
	public BaseRest2Adapter<T> setCookie(HttpCookie cookie, Map<String, String> headerMap) {
		CustomRetryInterceptor interceptor = new CustomRetryInterceptor(cookie);
		interceptor.setInjectHeaderValueMap(headerMap);
		return setCookie(interceptor);
	}

}
