/*
 * Hands the TenWebView to BridgeWebViewClient and adds no behaviour beyond that constructor.
 */
package com.neusoft.si.j2jlib.webview;

import android.content.Context;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * TenWebView的WebViewClient：页面事件交给TenWebView的回调，页面可重写各事件
 */
public class CustomWebViewClient extends BridgeWebViewClient {

    public CustomWebViewClient(Context context, TenWebView webView) {
        super(webView);
    }
}
