/*
 * Single no-argument callback run once a page finishes loading.
 */
package com.neusoft.si.j2jlib.webview;

/**
 * 页面加载完成时回调
 */
public interface OnLoadFinishDoInterface {
    void invoke();
}
