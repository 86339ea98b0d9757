/*
 * Holds at most one input-method listener for subclasses to notify; registering replaces any
 * earlier listener, and unregistering resets it to null.
 */
package com.selverix.navi;

import com.lantario.itface.IInputMethodListener;

public class InputBase {

    protected IInputMethodListener mInputMethodListener = null;

    public InputBase() {
    }

    public void registerInputMethodListener(IInputMethodListener listener) {
        this.mInputMethodListener = listener;
    }

    public void unregisterInputMethodListener() {
        this.mInputMethodListener = null;
    }
}
