package com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.util;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/**
 * Hands the response of a refreshed request from the ReTokenEvent subscriber (main thread) to the
 * interceptor waiting on the network thread.
 */
public final class RefTokenUtil {

	private static final long TIMEOUT_SECONDS = 30;

	private static final RefTokenUtil INSTANCE = new RefTokenUtil();

	private final LinkedBlockingQueue<Response> responses = new LinkedBlockingQueue<>();

	private RefTokenUtil() {
	}

	public static RefTokenUtil getInstance() {
		return INSTANCE;
	}

	public void setRefToken(Response response) {
		responses.offer(response);
	}

	/**
	 * Waits for setRefToken; fails like a network error when no answer comes in time.
	 */
	public Response getRefToken() throws IOException {
		try {
			Response response = responses.poll(TIMEOUT_SECONDS, TimeUnit.SECONDS);
			if (response == null) {
				throw new InterruptedIOException("token refresh timed out");
			}
			return response;
		} catch (InterruptedException e) {
			throw new InterruptedIOException("token refresh interrupted");
		}
	}
}
