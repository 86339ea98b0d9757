/*
 * Integer event codes grouped by purpose. Kind tags travel with token-refresh events, ReLogin
 * values give the reason for forcing a new login, and H5RefToken holds codes for token refresh on
 * the web-page side.
 */
package com.neusoft.si.lib.lvrip.base.global.event.EventMsg;

public class EventMsg {
	public static class Kind {
		public static final int KIND_OF_PASSPORT = 0x1f1;
		public static final int KIND_OF_PASSPORT2 = 0x1f2;
	}

	public static class ReLogin {
		/**
		 * Posted by ISCallback when a request fails with an AUTH error.
		 */
		public static final int RE_LOGIN_MSG_AUTH_FAILED = 1;
		/**
		 * Posted by ISCallback when a BUSINESS failure has HTTP status 858.
		 */
		public static final int RE_LOGIN_MSG_858 = 2;
		public static final int RE_LOGIN_REFRESH_TOKEN_FAILED = 3;
		public static final int RE_LOGIN_H5_ERROR_LOGIN = 4;
	}
	public static class H5RefToken{
		public static final int H5_REF_TOKEN_EVENT = 0x51;
		public static final int H5_REF_TOKEN_SUCCESS = 0x52;
	}
}
