/*
 * Callback with one no-argument method, ScrollBeginNotify, for the start of a scroll.
 */
package com.lantario.itface;

public interface IScrollBeginNotifyListener {
    void ScrollBeginNotify();
}
