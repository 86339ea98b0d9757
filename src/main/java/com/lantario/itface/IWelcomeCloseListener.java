/*
 * Callback interface with one no-argument method, welcomeClose, taking no data.
 */
package com.lantario.itface;

public interface IWelcomeCloseListener {
    void welcomeClose();
}
