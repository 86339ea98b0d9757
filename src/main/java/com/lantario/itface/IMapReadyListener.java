/*
 * Callback interface whose single no-argument method, mapReady, reports an event.
 */
package com.lantario.itface;

public interface IMapReadyListener {
    void mapReady();
}
