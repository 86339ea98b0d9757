package com.neusoft.si.base.net.https;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Knows which servers (host:port, as given to the REST adapters) are reached over https; every
 * other one is reached over http.
 */
public final class HttpsConnect2Manager {

	private static final Set<String> HTTPS_HOSTS = Collections.synchronizedSet(new HashSet<String>());

	private HttpsConnect2Manager() {
	}

	/**
	 * Reads the host:port entries of a string array resource.
	 */
	public static void init(Context context, int arrayResId) {
		HTTPS_HOSTS.clear();
		HTTPS_HOSTS.addAll(Arrays.asList(context.getResources().getStringArray(arrayResId)));
	}

	public static boolean isHttps(String hostPort) {
		return HTTPS_HOSTS.contains(hostPort);
	}
}
