/*
 * Web-page activity that gives the logged-in user's token and the current menu name to the page.
 * Callers start it through startActivityWithActionBar, which puts the URL and title in the intent
 * and records the menu name in a static field and in ParamsUtil before launch. The bridge handlers
 * later read that field. The token comes from the LOGIN storage singleton, and a cookie refresh
 * request triggers an app-wide relogin.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.neusoft.si.fp.chongqing.sjcj.app.MyApp;
import com.neusoft.si.fp.chongqing.sjcj.base.util.ParamsUtil;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.j2jlib.webview.BaseSiWebViewActivity;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import org.greenrobot.eventbus.EventBus;

public class MyWebViewAct extends BaseSiWebViewActivity {
    private static final String TAG = MyWebViewAct.class.getSimpleName();
    public static String menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checking first keeps the same instance from being registered twice with the default bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    @Override
    public void requestRefreshCookie() {
        super.requestRefreshCookie();
        LogUtils.i(TAG, "SimpleSiWebView requestRefreshCookie");
        MyApp.getInstance().relogin();

    }

	@Override
	public String getSysInnerToken() {
		// Stays an empty string when no token object is stored, so callers get "" rather than
		// null. Only whether a token exists is logged, not its value.
		String tk = "";
		if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getToken() != null){
			tk = StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getToken().getToken();
		}

		Log.e("Upload","cookie present: " + (tk != null && !tk.isEmpty()));

		return tk;
	}

    public static void startActivityWithActionBar(Context context, String url, String title, String menuName) {
        Intent intent = new Intent();
        intent.setClass(context, MyWebViewAct.class);
        intent.putExtra("INTENT_PARAM_URL", url);
        intent.putExtra("INTENT_PARAM_TITLE", title);
        // menu is static, so the most recent launch sets it for every instance, and
        // Native.getMenuName reports whichever value was set last.
        menu = menuName;
        ParamsUtil.getInstance().setMenuId(menu);
        context.startActivity(intent);
    }

    //增加原生和h5交互
    @Override
    public void registerNativeMethod4J2J() {
        super.registerNativeMethod4J2J();
        myWebView.registerHandler("Native.getAccess", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (StorageFactory.getFactory("LOGIN").getSingleton(MyWebViewAct.this, LoginSingleton.class).getToken() != null) {
                    String access = StorageFactory.getFactory("LOGIN").getSingleton(MyWebViewAct.this, LoginSingleton.class).getToken().getToken();
                    // The token goes back by calling J2J.onGetAccessResult in the page, not
                    // through function. Nothing is sent when no token is stored.
                    myWebView.loadUrl("javascript:J2J.onGetAccessResult('" + access + "')");
                }
            }
        });
        myWebView.registerHandler("Native.getMenuName", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(menu);
            }
        });
    }
}
