/*
 * Callback for three map surface events, where only scrollEnd also carries a string.
 */
package com.lantario.itface;

public interface IMapSurfaceListener {
    void clickMap();
    void scrollStart();
    void scrollEnd(String info);
}
