/*
 * Runs Retrofit login calls through ISRestAdapter and ISCallback against an in-process HTTP server
 * bound to a free local port, and checks how the callback reports a success, each kind of failure
 * and a token refresh. Each test sets the fields status, header and body before calling call(),
 * which builds a fresh adapter, enqueues the call and pumps the main looper until the callback
 * writes a result. answer() records every incoming Cookie header and replies. The test object is
 * registered on the EventBus between setUp and tearDown, so relogin and retoken events land in
 * events, and onReToken resends the request with an access=new cookie.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.net.helper.HttpCookieHelperUtil;
import com.neusoft.si.lib.lvrip.base.global.event.EventMsg.EventMsg;
import com.neusoft.si.lib.lvrip.base.global.event.ReLoginEvent;
import com.neusoft.si.lib.lvrip.base.global.event.ReTokenEvent;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.util.RefTokenUtil;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Requests through ISRestAdapter / ISCallback against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ISNetTest {

	/**
	 * Minimal Retrofit interface with one POST endpoint; the relative path is resolved against the
	 * host given to ISRestAdapter in call().
	 */
	interface LoginInf {
		@POST("ywgz/api/security/mobile/login")
		Call<PAuthToken> login(@Body String body);
	}

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Relogin and retoken events in the order they were posted, as strings built by the two
	 * subscriber methods.
	 */
	private final List<Object> events = new ArrayList<>();
	private HttpServer server;
	private String host;
	/** status, extra header ("Name: value" or null) and body of the next answers; cookies records what came in */
	private int status;
	/**
	 * When non-null, split at ": " into a response header name and value; only the first two
	 * pieces are used.
	 */
	private String header;
	/**
	 * The default answer, which the success test expects to decode into a login with account user1
	 * and loginSuccess() true.
	 */
	private String body = "{\"accountInfo\":{\"account\":\"user1\",\"extra\":2},\"options\":{\"code\":1}}";
	private final List<String> cookies = new ArrayList<>();

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the OS pick a free port, read back two lines below to form host.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
		host = "127.0.0.1:" + server.getAddress().getPort();
		// Registers this test so its @Subscribe methods receive events posted while a call runs;
		// tearDown unregisters it so later tests don't receive them.
		EventBus.getDefault().register(this);
	}

	@After
	public void tearDown() {
		EventBus.getDefault().unregister(this);
		server.stop(0);
	}

	private void answer(HttpExchange ex) throws IOException {
		// getFirst gives null when no Cookie header was sent, and that null is recorded too.
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		cookies.add(cookie);
		// A request carrying exactly access=new, as the retry from onReToken does, gets 200
		// whatever status says, so the refresh test sees the retry succeed while the first attempt
		// gets 498.
		int code = "access=new".equals(cookie) ? 200 : status;
		if (header != null) {
			ex.getResponseHeaders().add(header.split(": ")[0], header.split(": ")[1]);
		}
		// Every answer carries token: session-1, which the success callback reads back from the
		// raw response.
		ex.getResponseHeaders().add("token", "session-1");
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// The length is the exact byte count, so the body is sent with a fixed length rather than
		// chunked.
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	@Subscribe
	public void onReLogin(ReLoginEvent event) {
		events.add("relogin " + event.getMsg());
	}

	/** Stands in for the app's refresh: retries the request with the new access cookie. */
	@Subscribe
	public void onReToken(ReTokenEvent event) throws IOException {
		events.add("retoken " + event.getKind());
		// Replaces the Cookie header of the original request with the access=new cookie for the
		// same host.
		Request retry = event.getRequest().newBuilder().header("Cookie",
				HttpCookieHelperUtil.HttpCookieToStr(AuthTokenHelper.loadHttpCookie("access", "new", host))).build();
		// Proceeds on the interceptor chain carried by the event and hands the response to
		// RefTokenUtil; the refresh test expects the callback to end up with this retried 200
		// answer.
		RefTokenUtil.getInstance().setRefToken(event.getChain().proceed(retry));
	}

	/** Runs one login call to hostPort and returns what the callback got within 30 s (the first call loads the client). */
	private String call(String hostPort) throws InterruptedException {
		// One-element array so the anonymous callback can write the outcome; it stays null until
		// onSuccess or onFailure runs.
		final String[] result = new String[1];
		// A new adapter per call, each with the access=old cookie for the given host, which the
		// success test checks on the first request.
		LoginInf inf = new ISRestAdapter<>(app, hostPort, LoginInf.class)
				.setCookie(AuthTokenHelper.loadHttpCookie("access", "old", hostPort)).create();
		final ISCallback<PAuthToken> callback = new ISCallback<PAuthToken>(app, PAuthToken.class) {
			@Override
			public void onSuccess(int statusCode, PAuthToken body) {
				// Joins status, loginSuccess(), account and the token header, giving "200 true
				// user1 session-1" with the default body.
				result[0] = statusCode + " " + body.loginSuccess() + " " + body.getAccountInfo().getAccount()
						+ " " + getResponse().headers().get("token");
			}

			@Override
			public void onFailure(NetErrorKind kind, String msg) {
				// Failures become the NetErrorKind name and the message, e.g. "HTTP" plus the
				// generic retry message for status 500.
				result[0] = kind + " " + msg;
			}
		};
		inf.login("{}").enqueue(callback);
		// Up to 3000 rounds of 10 ms, about 30 s, idling the main looper each round so callbacks
		// posted to it run; returns null if nothing arrived.
		for (int i = 0; i < 3000 && result[0] == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result[0];
	}

	@Test
	public void successDecodesBodyAndSendsCookie() throws Exception {
		status = 200;
		assertEquals("200 true user1 session-1", call(host));
		assertEquals("access=old", cookies.get(0));
	}

	@Test
	public void failuresAreClassified() throws Exception {
		status = 500;
		// 500 maps to HTTP, 401 to AUTH and 858 to BUSINESS; the last two also post one
		// ReLoginEvent each, checked below in order.
		assertEquals("HTTP 请求失败，请稍后重试", call(host));
		status = 401;
		assertEquals("AUTH 登录已失效，请重新登录", call(host));
		status = 858;
		assertEquals("BUSINESS 登录已过期，请重新登录", call(host));
		assertEquals(2, events.size());
		assertEquals("relogin " + EventMsg.ReLogin.RE_LOGIN_MSG_AUTH_FAILED, events.get(0));
		assertEquals("relogin " + EventMsg.ReLogin.RE_LOGIN_MSG_858, events.get(1));
		status = 400;
		// A 400 with a URL-encoded Error header: the BUSINESS message is taken from that header
		// value.
		header = "Error: %E8%B4%A6%E5%8F%B7+%E4%B8%8D%E5%AD%98%E5%9C%A8";
		assertEquals("BUSINESS 账号 不存在", call(host));
		header = null;
		status = 200;
		// A 200 whose body is a JSON array cannot become a PAuthToken, so it is reported as
		// CONVERSION.
		body = "[1,2]";
		assertEquals("CONVERSION 请求失败，请稍后重试", call(host));

		// With the server stopped the connection fails and the kind is NETWORK.
		server.stop(0);
		assertEquals("NETWORK 网络连接失败，请稍后重试", call(host));
	}

	@Test
	public void expiredTokenIsRefreshedAndRetried() throws Exception {
		// 498 takes the refresh path: one ReTokenEvent, then a second request carrying access=new
		// whose 200 answer reaches onSuccess.
		status = 498;
		assertEquals("200 true user1 session-1", call(host));
		assertEquals("retoken " + EventMsg.Kind.KIND_OF_PASSPORT2, events.get(0));
		// Exactly two requests reached the server: the original and the retry.
		assertEquals(2, cookies.size());
		assertEquals("access=new", cookies.get(1));
	}
}
