package com.neusoft.si.base.net.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.neusoft.si.base.core.utils.NetworkUtil;
import com.neusoft.si.base.net.https.HttpsConnect2Manager;
import com.neusoft.si.base.net.interceptor.BaseRetry2Interceptor;

import java.net.HttpCookie;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds a Retrofit service of type T for one server, given as host:port without a scheme
 * (https when HttpsConnect2Manager lists it, else http). Bodies are JSON through Jackson;
 * callbacks run on the main thread.
 */
public abstract class BaseRest2Adapter<T> {

	private static final Executor MAIN_THREAD = new Executor() {
		private final Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void execute(Runnable command) {
			handler.post(command);
		}
	};

	private final Context context;
	private final String baseUrl;
	private final Class<T> service;
	private final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

	public BaseRest2Adapter(Context context, String hostPort, Class<T> service) {
		this.context = context;
		this.service = service;
		this.baseUrl = (HttpsConnect2Manager.isHttps(hostPort) ? "https://" : "http://") + hostPort + "/";
	}

	/**
	 * Called by create() before the client is built.
	 */
	public abstract void initConfig();

	/**
	 * Called by create() instead of building the service when there is no network.
	 */
	public abstract void noNetwork(Context context);

	/**
	 * Sends the cookie with every request.
	 */
	public abstract BaseRest2Adapter<T> setCookie(HttpCookie cookie);

	public BaseRest2Adapter<T> setCookie(BaseRetry2Interceptor interceptor) {
		okHttpClientBuilder.addInterceptor(interceptor);
		return this;
	}

	/**
	 * The builder that create() builds the client from.
	 */
	public OkHttpClient.Builder getOkHttpClientBuilder() {
		return okHttpClientBuilder;
	}

	/**
	 * The service, or null (after noNetwork) when there is no network.
	 */
	public T create() {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			noNetwork(context);
			return null;
		}
		initConfig();
		ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(okHttpClientBuilder.build())
				.addConverterFactory(JacksonConverterFactory.create(mapper))
				.callbackExecutor(MAIN_THREAD)
				.build()
				.create(service);
	}
}
