package com.neusoft.si.base.net.error;

/**
 * Why a request failed.
 */
public enum NetErrorKind {
	/** The request did not reach the server or no answer came back (IOException). */
	NETWORK,
	/** HTTP 401: the login is not (or no longer) accepted. */
	AUTH,
	/** A refused business request: status 858, or a non-2xx answer with an Error/Message header. */
	BUSINESS,
	/** Any other non-2xx answer. */
	HTTP,
	/** The body could not be converted. */
	CONVERSION,
	/** Anything else thrown while the call ran. */
	UNEXPECTED
}
