package com.neusoft.si.lib.lvrip.base.global.event;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks for a token refresh of an expired request; the answer goes back through RefTokenUtil.
 * kind is one of EventMsg.Kind.
 */
public class ReTokenEvent {

	private final Response response;
	private final Request request;
	private final Interceptor.Chain chain;
	private final int kind;

	public ReTokenEvent(Response response, Request request, Interceptor.Chain chain, int kind) {
		this.response = response;
		this.request = request;
		this.chain = chain;
		this.kind = kind;
	}

	public Response getResponse() {
		return response;
	}

	public Request getRequest() {
		return request;
	}

	public Interceptor.Chain getChain() {
		return chain;
	}

	public int getKind() {
		return kind;
	}
}
