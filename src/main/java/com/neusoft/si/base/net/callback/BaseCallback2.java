/*
 * Sorts a Retrofit call's outcome: 2xx responses go to onSuccess with the status and a possibly
 * null body, and everything else becomes a SiNetError2 passed to onFailure(SiNetError2). Non-2xx
 * responses are classed by status and headers, and thrown errors by exception type.
 */
package com.neusoft.si.base.net.callback;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.net.error.SiNetError2;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that splits results into onSuccess (2xx, body may be null) and a classified
 * onFailure(SiNetError2).
 */
public abstract class BaseCallback2<T> implements Callback<T> {

	private static final int HTTP_AUTH = 401;
	private static final int HTTP_BUSINESS = 858;

	private Response<T> response;

	public BaseCallback2(Context context, Class<T> responseType) {
	}

	public BaseCallback2(Context context, TypeReference<T> responseTypeReference) {
	}

	public abstract void onSuccess(int statusCode, T body);

	public abstract void onFailure(NetErrorKind kind, String msg);

	public abstract void onFailure(SiNetError2 error);

	/**
	 * The last response received, e.g. to read its headers in onSuccess.
	 */
	public Response<T> getResponse() {
		return response;
	}

	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		// The response is stored before dispatch so getResponse() works inside either handler; a
		// later call that fails without a response leaves the previous one in place.
		this.response = response;
		if (response.isSuccessful()) {
			onSuccess(response.code(), response.body());
			return;
		}
		int code = response.code();
		NetErrorKind kind;
		// Order matters here: 401 is AUTH even with Error or Message headers, while a 500 with an
		// Error header is BUSINESS.
		if (code == HTTP_AUTH) {
			kind = NetErrorKind.AUTH;
		} else if (code == HTTP_BUSINESS || response.headers().get("Error") != null
				|| response.headers().get("Message") != null) {
			kind = NetErrorKind.BUSINESS;
		} else {
			kind = NetErrorKind.HTTP;
		}
		onFailure(new SiNetError2(kind, "HTTP " + code + " " + response.message(), response, null));
	}

	@Override
	public void onFailure(Call<T> call, Throwable t) {
		NetErrorKind kind;
		// This is checked before IOException because JsonProcessingException extends it; in the
		// other order, parse errors would be reported as NETWORK.
		if (t instanceof JsonProcessingException) {
			kind = NetErrorKind.CONVERSION;
		} else if (t instanceof IOException) {
			kind = NetErrorKind.NETWORK;
		} else {
			kind = NetErrorKind.UNEXPECTED;
		}
		// Falls back to the class name so the message is never null.
		String msg = t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
		onFailure(new SiNetError2(kind, msg, null, t));
	}
}
