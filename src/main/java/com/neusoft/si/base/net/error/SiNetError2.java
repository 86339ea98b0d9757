package com.neusoft.si.base.net.error;

import retrofit2.Response;

/**
 * A failed call: its kind, a message that is never null, and the response when one came back.
 */
public class SiNetError2 extends Exception {

	private final NetErrorKind kind;
	private final Response<?> response;

	public SiNetError2(NetErrorKind kind, String message, Response<?> response, Throwable cause) {
		super(message, cause);
		this.kind = kind;
		this.response = response;
	}

	public NetErrorKind getKind() {
		return kind;
	}

	/**
	 * Set for AUTH, BUSINESS and HTTP; null when no response came back.
	 */
	public Response<?> getResponse() {
		return response;
	}
}
