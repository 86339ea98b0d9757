package com.neusoft.si.base.net.interceptor;

import com.neusoft.si.base.net.helper.HttpCookieHelperUtil;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the cookie and the injected headers with each request, and hands an expired-token answer
 * (HTTP 498) to refreshToken, whose response then stands for the original one.
 */
public abstract class BaseRetry2Interceptor implements Interceptor {

	private static final int HTTP_TOKEN_EXPIRED = 498;

	private final HttpCookie cookie;

	public BaseRetry2Interceptor(HttpCookie cookie) {
		this.cookie = cookie;
	}

	public abstract void beforeRequstSend(Request request);

	public abstract void afterRsponseReceived(Response response);

	public abstract void onIOException(IOException e, Request request);

	public abstract Response refreshToken(Request request, Response response, Interceptor.Chain chain) throws IOException;

	public abstract Map<String, String> injectHeaderValueMap();

	public abstract void decryptBody(Response response);

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request.Builder builder = chain.request().newBuilder();
		if (cookie != null) {
			builder.header("Cookie", HttpCookieHelperUtil.HttpCookieToStr(cookie));
		}
		Map<String, String> headers = injectHeaderValueMap();
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				builder.header(entry.getKey(), entry.getValue());
			}
		}
		Request request = builder.build();
		beforeRequstSend(request);
		Response response;
		try {
			response = chain.proceed(request);
		} catch (IOException e) {
			onIOException(e, request);
			throw e;
		}
		afterRsponseReceived(response);
		if (response.code() == HTTP_TOKEN_EXPIRED) {
			// the body is read into memory, so the connection is free for the retried request
			ResponseBody body = response.body();
			Response expired = body == null ? response
					: response.newBuilder().body(ResponseBody.create(body.contentType(), body.bytes())).build();
			return refreshToken(request, expired, chain);
		}
		decryptBody(response);
		return response;
	}
}
