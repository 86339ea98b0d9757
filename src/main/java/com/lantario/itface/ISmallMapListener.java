/*
 * Callback with one no-argument method, SmallMapNotify, for a notification.
 */
package com.lantario.itface;

public interface ISmallMapListener {
    void SmallMapNotify();
}
