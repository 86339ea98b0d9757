/*
 * Callbacks that a page hosting a web view implements. getSysInnerToken is the only one returning
 * a value, and the two upload setters take file-chooser callbacks, one for a single Uri and one
 * for an array.
 */
package com.neusoft.si.fp.chongqing.sjcj.util;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.neusoft.si.j2jlib.webview.OnGoBackDoInterface;

/**
 * WebViewManager 通过它回调承载 webview 的页面
 */
public interface IWebViewListener {

    void choosePicture();

    void closeActivity();

    void showGoBackBtn(boolean showBack);

    void goBack(OnGoBackDoInterface goBack);

    void setNativeAccessToken();

    void requestRefreshCookie();

    void getLocalPosition();

    void beginScanQRCode();

    void cancelFilePathCallback();

    String getSysInnerToken();

    void setActionBarTitle(String title);

    void setUploadMessage(ValueCallback<Uri> uploadMessage);

    void setUploadMessages(ValueCallback<Uri[]> uploadMessages);

    void refreshGobackFunction(OnGoBackDoInterface goBack);
}
