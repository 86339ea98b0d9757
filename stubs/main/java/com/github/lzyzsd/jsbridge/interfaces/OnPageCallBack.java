// Stand-in for the JsBridge fork's page event hooks (com.github.lzyzsd.jsbridge fork, not served by any registry).
package com.github.lzyzsd.jsbridge.interfaces;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface OnPageCallBack {
    void pageStartedInvoke(WebView view, String url, Bitmap favicon);

    void pageFinishedInvoke(WebView view, String url);

    void pageReceivedErrorInvoke(WebView view, int errorCode, String description, String failingUrl);

    void pageReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    void receivedClientCertRequest(WebView view, ClientCertRequest request);
}
