/*
 * Callback with one no-argument method, onShakeService, for a shake service event.
 */
package com.lantario.itface;

public interface IShakeServiceListener {
    void onShakeService();
}
