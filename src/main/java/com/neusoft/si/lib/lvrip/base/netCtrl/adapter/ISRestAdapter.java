/*
 * Base REST adapter for this library. It has no extra configuration, shows a short toast when
 * there is no network, and turns a cookie into an ISRetryInterceptor, which handles token refresh
 * through an event.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl.adapter;

import android.content.Context;
import android.widget.Toast;

import com.neusoft.si.base.net.adapter.BaseRest2Adapter;
import com.neusoft.si.lib.lvrip.base.R;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.ISRetryInterceptor;

import java.net.HttpCookie;

public class ISRestAdapter<T> extends BaseRest2Adapter<T> {

	public ISRestAdapter(Context context, String baseUrl, Class<T> clazz) {
		super(context, baseUrl, clazz);
	}

	@Override
	public void initConfig() {

	}

	@Override
	public void noNetwork(Context context) {
		// Uses the string resource for the check-network message, so the text follows the device
		// locale.
		Toast.makeText(context, R.string.module_base_msg_error_isRestAdapter_check_net, Toast.LENGTH_SHORT).show();
	}

	@Override
	public BaseRest2Adapter<T> setCookie(HttpCookie cookie) {
		// ISRetryInterceptor injects no headers; use CustomRestAdapter.setCookie(cookie,
		// headerMap) when extra headers are needed.
		return setCookie(new ISRetryInterceptor(cookie));
	}


}
