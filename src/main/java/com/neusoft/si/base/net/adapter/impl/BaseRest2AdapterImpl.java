/*
 * Concrete REST adapter whose config and no-network hooks do nothing; its cookie setter adds an
 * OkHttp interceptor that stamps a Cookie header on every request.
 */
package com.neusoft.si.base.net.adapter.impl;

import android.content.Context;

import com.neusoft.si.base.net.adapter.BaseRest2Adapter;
import com.neusoft.si.base.net.helper.HttpCookieHelperUtil;

import java.io.IOException;
import java.net.HttpCookie;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adapter with nothing to configure; the cookie goes out as a plain Cookie header.
 */
public class BaseRest2AdapterImpl<T> extends BaseRest2Adapter<T> {

	public BaseRest2AdapterImpl(Context context, String hostPort, Class<T> service) {
		super(context, hostPort, service);
	}

	@Override
	public void initConfig() {
	}

	@Override
	public void noNetwork(Context context) {
	}

	@Override
	public BaseRest2Adapter<T> setCookie(final HttpCookie cookie) {
		// Call this before create(), because the client is built from this builder there.
		getOkHttpClientBuilder().addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				// header() replaces any Cookie header already on the request instead of adding a
				// second one.
				return chain.proceed(chain.request().newBuilder()
						.header("Cookie", HttpCookieHelperUtil.HttpCookieToStr(cookie)).build());
			}
		});
		return this;
	}
}
