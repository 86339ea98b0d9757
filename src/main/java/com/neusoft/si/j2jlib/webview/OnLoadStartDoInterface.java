/*
 * Single no-argument callback run when a page starts loading.
 */
package com.neusoft.si.j2jlib.webview;

/**
 * 页面开始加载时回调
 */
public interface OnLoadStartDoInterface {
    void invoke();
}
