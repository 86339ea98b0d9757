/*
 * Extends the jsbridge BridgeWebView with optional hooks that run when a page starts and finishes
 * loading, plus fixed TLS handling: any SSL error cancels the load, and client certificate
 * requests are answered with a key and chain from HttpsInitializer. Each constructor passes its
 * arguments to the superclass, then runs initProgress, which stores the context and hands it to
 * HttpsInitializer.init; that stored context is reused for certificate requests.
 */
package com.neusoft.si.j2jlib.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class TenWebView extends BridgeWebView {

    /**
     * Optional; while null, the matching page event gets only the superclass handling.
     */
    private OnLoadFinishDoInterface onLoadFinishDoInterface;
    private OnLoadStartDoInterface onLoadStartDoInterface;
    private Context context;

    public TenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgress(context);
    }

    public TenWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProgress(context);
    }

    public TenWebView(Context context) {
        super(context);
        initProgress(context);
    }

    private void initProgress(Context context){
        this.context = context;
        HttpsInitializer.init(context);
    }

    @Override
    public void pageStartedInvoke(WebView view, String url, Bitmap favicon) {
        // Superclass handling runs first; the hook takes no arguments, so it cannot tell which URL
        // started loading.
        super.pageStartedInvoke(view, url, favicon);
        if (onLoadStartDoInterface != null){
            onLoadStartDoInterface.invoke();
        }
    }

    @Override
    public void pageFinishedInvoke(WebView view, String url) {
        super.pageFinishedInvoke(view, url);
        if (onLoadFinishDoInterface != null){
            onLoadFinishDoInterface.invoke();
        }
    }

    @Override
    public void pageReceivedErrorInvoke(WebView view, int errorCode, String description, String failingUrl) {
        super.pageReceivedErrorInvoke(view, errorCode, description, failingUrl);
    }

    @Override
    public void pageReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancels rather than proceeds and skips the superclass, so any certificate error stops
        // the page load regardless of what the superclass would do.
        handler.cancel();
    }

    public OnLoadFinishDoInterface getOnLoadFinishDoInterface() {
        return onLoadFinishDoInterface;
    }

    public void setOnLoadFinishDoInterface(OnLoadFinishDoInterface onLoadFinishDoInterface) {
        this.onLoadFinishDoInterface = onLoadFinishDoInterface;
    }

    public OnLoadStartDoInterface getOnLoadStartDoInterface() {
        return onLoadStartDoInterface;
    }

    public void setOnLoadStartDoInterface(OnLoadStartDoInterface onLoadStartDoInterface) {
        this.onLoadStartDoInterface = onLoadStartDoInterface;
    }

    @Override
    public void receivedClientCertRequest(WebView view, ClientCertRequest request) {
        // Uses the context kept by initProgress to fetch the private key; the chain lookup needs
        // no context.
        request.proceed(HttpsInitializer.getPrivateKey(context), HttpsInitializer.getX509CertificateChain());
    }
}
