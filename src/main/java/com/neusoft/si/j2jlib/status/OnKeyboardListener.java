/*
 * Callback contract reporting keyboard visibility changes along with the keyboard height.
 */
package com.neusoft.si.j2jlib.status;

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isShow, int keyboardHeight);
}
