/*
 * Retry interceptor used by ISRestAdapter. Its request, response, I/O-error and decryption hooks
 * do nothing. When a token refresh is needed, it posts a ReTokenEvent tagged KIND_OF_PASSPORT2 and
 * returns whatever response RefTokenUtil currently holds.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl.interceptor;

import com.neusoft.si.base.net.interceptor.BaseRetry2Interceptor;
import com.neusoft.si.lib.lvrip.base.global.event.EventMsg.EventMsg;
import com.neusoft.si.lib.lvrip.base.global.event.ReTokenEvent;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.util.RefTokenUtil;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ISRetryInterceptor extends BaseRetry2Interceptor {

	public ISRetryInterceptor(HttpCookie cookie) {
		super(cookie);
	}

	@Override
	public void beforeRequstSend(Request request) {

	}

	@Override
	public void afterRsponseReceived(Response response) {

	}

	@Override
	public void onIOException(IOException e, Request request) {

	}

	@Override
	public Response refreshToken(Request request, Response response, Interceptor.Chain chain) throws IOException {
		// The event carries the failed response, the request and the chain, so a subscriber has
		// what it needs to redo the call. The event is posted before RefTokenUtil is read.
		EventBus.getDefault().post(new ReTokenEvent(response, request, chain, EventMsg.Kind.KIND_OF_PASSPORT2));
		return RefTokenUtil.getInstance().getRefToken();
	}

	@Override
	public Map<String, String> injectHeaderValueMap() {
		// No extra headers; CustomRetryInterceptor overrides this to return its map.
		return null;
	}

	@Override
	public void decryptBody(Response response) {

	}

}
