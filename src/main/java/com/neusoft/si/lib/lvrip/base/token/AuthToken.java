/*
 * Serializable holder of an access token, its refresh token, a type and an expires value, with no
 * checks; strings may be null and expires defaults to 0.
 */
package com.neusoft.si.lib.lvrip.base.token;

import java.io.Serializable;

/**
 * An access token with its refresh token.
 */
public class AuthToken implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored copies readable as long as it stays unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String token;
	private String refreshToken;
	private String type;
	private long expires;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getExpires() {
		return expires;
	}

	public void setExpires(long expires) {
		this.expires = expires;
	}
}
