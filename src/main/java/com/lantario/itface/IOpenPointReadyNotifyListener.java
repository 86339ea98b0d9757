/*
 * Callback interface with one no-argument method, OpenPointReadyNotify, for a notification.
 */
package com.lantario.itface;

public interface IOpenPointReadyNotifyListener {
    void OpenPointReadyNotify();
}
