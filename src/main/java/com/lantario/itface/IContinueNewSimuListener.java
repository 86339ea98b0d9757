/*
 * Callback with no arguments, invoked through continueNewSimu().
 */
package com.lantario.itface;

public interface IContinueNewSimuListener {
    void continueNewSimu();
}
