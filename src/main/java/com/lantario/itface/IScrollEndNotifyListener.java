/*
 * Callback with one no-argument method, ScrollEndNotify, for the end of a scroll.
 */
package com.lantario.itface;

public interface IScrollEndNotifyListener {
    void ScrollEndNotify();
}
