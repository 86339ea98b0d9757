/*
 * Callback with no arguments, invoked through MagViewUpdate().
 */
package com.lantario.itface;

public interface IMagViewUpdateListener {
    void MagViewUpdate();
}
