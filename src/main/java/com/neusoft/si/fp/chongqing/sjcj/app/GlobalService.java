/*
 * A started Android service that listens on the default EventBus for re-login and token-refresh
 * events. It registers in onStartCommand and unregisters in onDestroy, so events arrive only while
 * the service is started. A re-login event with message 1 to 4 runs the login flow with the
 * configuration from getLoginBuild. A token event of kind 498 trades the stored refresh token for
 * a new access token over Retrofit. It then rewrites the Cookie of the intercepted request,
 * replays it, and hands the response to RefTokenUtil; on failure the stored login is reset and a
 * code 858 response is handed over instead.
 */
package com.neusoft.si.fp.chongqing.sjcj.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.neusoft.si.base.net.helper.HttpCookieHelperUtil;
import com.neusoft.si.fp.chongqing.sjcj.base.netCtrl.refInf.RefreshTokenInf;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.global.event.ReLoginEvent;
import com.neusoft.si.lib.lvrip.base.global.event.ReTokenEvent;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.util.RefTokenUtil;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.manager.login.LoginManager;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.LoginAgent.LoginAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 管理全局事件
 */
public class GlobalService extends Service {
	private static final String COOKIE_HEADER = "Cookie";
	/**
	 * Used both as the host of the refresh endpoint and as the domain of the rebuilt access
	 * cookie, so the two stay in step.
	 */
	private static final String BASIC_AUTH_HOST = "auth.example:32301";
	/**
	 * Set anew on each token event and read by the rest of that handler; the re-login path does
	 * not touch it.
	 */
	private LoginRunConfig config;

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// onStartCommand runs on every startService call, and EventBus throws if the same
		// subscriber registers twice, so registration is guarded.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// If the system kills the service it is recreated and onStartCommand runs again, which
		// registers the subscriber again.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		stopForeground(true);
	}

	/**
	 * 收到重新登录事件时启动登录流程
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReLoginEvent(ReLoginEvent event) {
		int msg = event.getMsg();
		if (msg == 1 || msg == 2 || msg == 3 || msg == 4) {
			// Both callbacks are empty, so nothing here acts on how the login flow ends.
			LoginManager.run(this, new LoginAgent() {
				@Override
				public void onLoginSuccess(IStorageFactory factory) {

				}

				@Override
				public void onCancel() {

				}
			}, getLoginBuild());
		}
	}

	/**
	 * Builds a new configuration on each call; its storage name "LOGIN" is the same key MyApp maps
	 * to LoginSingleton in StorageFactory.
	 */
	public static LoginRunConfig getLoginBuild() {
		return LoginRunConfig.newBuilder()
				//是否是人脸登录
				.withFaceLogin(true)
				//是否是用户名登录
				.withUserLogin(true)
				//是否是用户注册
				.withUserRegister(true)
				//是否是人脸登记
				.withFaceCert(true)
				.withRegion("999999")
				.withScope("si999999")
				//人脸识别身份登录
				.withFaceExistGrantType("face")
				//人脸登录(刷脸登录)
				.withFaceLoginGrantType("face")
				//用户注册账号
				.withFaceRegisterGrantType("pface")
				//用户己有账号登录
				.withUserExistGrantType("password")
				//用户登录(用户名密码登录)
				.withUserLoginGrantType("password")
				//用户注册
				.withUserRegisterGrantType("pphone")
				.withStorageName("LOGIN")
				.build();
	}

	/**
	 * Runs on an EventBus background thread, which lets call.execute() below block on the network
	 * without holding the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onReTokenEvent(ReTokenEvent event) {
		if (event.getKind() == 498) {
			//更新token
			config = LoginConfigProxy.getInstance().getRunConfig();
			// The storage name is the key for both the singleton class and its factory, so config
			// has to be read before either lookup.
			Class clz = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());
			singleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(this, clz);
			RefreshTokenInf refVersionInf = new ISRestAdapter<>(this, BASIC_AUTH_HOST, RefreshTokenInf.class).create();
			Map<String, String> maps = new HashMap<>();
			maps.put("refresh_token", singleton.getToken().getRefreshToken());
			maps.put("scope", config.getScope());
			// The request body carries three fields: the stored refresh token, the scope from the
			// login config, and grant_type set to refresh.
			maps.put("grant_type", "refresh");
			Call<NAuthToken> call = refVersionInf.refresh(maps);
			try {
				Response<NAuthToken> response = call.execute();
				NAuthToken authToken = response.body();
				// A successful status with an empty body counts as failure, the same as a
				// non-successful status. On success, the old Cookie header is removed before the
				// new one is added, so the replayed request carries only one Cookie header.
				if (response.isSuccessful() && authToken != null) {
					//更新cookie
					Request req = event.getRequest().newBuilder().removeHeader(COOKIE_HEADER).addHeader(COOKIE_HEADER, HttpCookieHelperUtil.HttpCookieToStr(AuthTokenHelper.loadHttpCookie("access", authToken.getToken(), BASIC_AUTH_HOST))).build();
					// Fields are copied one by one from the response. The refresh token comes from
					// the old stored token, so the same refresh token is sent on the next refresh.
					NAuthToken newAuthToken = new NAuthToken();
					newAuthToken.setAuthLevel(authToken.getAuthLevel());
					newAuthToken.setExpires(authToken.getExpires());
					newAuthToken.setUserLevel(authToken.getUserLevel());
					newAuthToken.setExt(authToken.getExt());
					newAuthToken.setExtMap(authToken.getExtMap());
					newAuthToken.setToken(authToken.getToken());
					newAuthToken.setType(authToken.getType());
					newAuthToken.setRefreshToken(singleton.getToken().getRefreshToken());
					//单例保持登录信息
					singleton.setToken(newAuthToken);
					// The token is persisted before the request is replayed, so it is kept even if
					// the replay fails.
					StorageFactory.getFactory(config.getStorageName()).persistSingleton(this, singleton);
					// proceed can throw IOException. That is caught below, which resets the stored
					// login although the new token was already persisted.
					RefTokenUtil.getInstance().setRefToken(event.getChain().proceed(req));
				} else {
					//刷新失败，重置单例并返回刷新错误
					StorageFactory.getFactory(config.getStorageName()).resetSingleton(this);
					// Copies the intercepted response with only its code and message changed, so
					// headers and body are kept.
					RefTokenUtil.getInstance().setRefToken(event.getResponse().newBuilder().code(858).message("ERROR_REFRESH_TOKEN").build());
				}
			} catch (IOException | IllegalArgumentException e) {
				// A network failure, or a refresh that cannot be sent (the mobile login stores no
				// refresh token, and Retrofit refuses a null query value), is treated like a refused
				// refresh: stored login reset and the response rewritten to code 858.
				StorageFactory.getFactory(config.getStorageName()).resetSingleton(this);
				RefTokenUtil.getInstance().setRefToken(event.getResponse().newBuilder().code(858).message("ERROR_REFRESH_TOKEN").build());
			}
		}
	}

	/**
	 * Filled on each token event and read by the rest of that same handler, so it is state shared
	 * across calls.
	 */
	private AbsSingleton singleton;
}
