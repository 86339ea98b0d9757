/*
 * Holds a welcome-close callback that setWelcomeCloseListener replaces, and has no other behavior.
 */
package com.selverix.custom;

import com.lantario.itface.IWelcomeCloseListener;

public class WelcomePageChangeListener {
    private IWelcomeCloseListener mWelcomeCloseListener = null;

    public void setWelcomeCloseListener(
            IWelcomeCloseListener mWelcomeCloseListener) {
        this.mWelcomeCloseListener = mWelcomeCloseListener;
    }
}
