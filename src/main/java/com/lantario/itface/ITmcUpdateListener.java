/*
 * Callback interface with two no-argument update methods, tmcUpdate and tmcCusUpdate.
 */
package com.lantario.itface;

public interface ITmcUpdateListener {
    void tmcUpdate();
    void tmcCusUpdate();
}
