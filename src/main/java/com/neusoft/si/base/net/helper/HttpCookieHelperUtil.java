package com.neusoft.si.base.net.helper;

import java.net.HttpCookie;

/**
 * Cookie header values.
 */
public final class HttpCookieHelperUtil {

	private HttpCookieHelperUtil() {
	}

	/**
	 * "name=value", as sent in a Cookie header (a null value gives "name=").
	 */
	public static String HttpCookieToStr(HttpCookie cookie) {
		return cookie.getName() + "=" + (cookie.getValue() == null ? "" : cookie.getValue());
	}
}
