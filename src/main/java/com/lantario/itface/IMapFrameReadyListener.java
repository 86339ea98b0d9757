/*
 * Callback interface with one no-argument method, frameReady, reporting readiness to implementers.
 */
package com.lantario.itface;

public interface IMapFrameReadyListener {
    void frameReady();
}
