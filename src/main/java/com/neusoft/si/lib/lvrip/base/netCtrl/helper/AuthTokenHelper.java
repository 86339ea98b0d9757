package com.neusoft.si.lib.lvrip.base.netCtrl.helper;

import java.net.HttpCookie;

/**
 * Cookies that carry a login token.
 */
public final class AuthTokenHelper {

	private AuthTokenHelper() {
	}

	/**
	 * A plain (version 0) cookie name=value for the whole of domain.
	 */
	public static HttpCookie loadHttpCookie(String name, String value, String domain) {
		HttpCookie cookie = new HttpCookie(name, value);
		cookie.setDomain(domain);
		cookie.setPath("/");
		cookie.setVersion(0);
		return cookie;
	}
}
