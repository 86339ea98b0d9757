/*
 * Single callback run to carry out the chosen back-key handling.
 */
package com.neusoft.si.j2jlib.webview;

/**
 * 返回按键的处理方式（原生返回、网页后退、交给网页处理）
 */
public interface OnGoBackDoInterface {
    void invoke();
}
