/*
 * Plain class with the same calculation and exit flags and exit/return methods as the base
 * activity, but with no Activity behaviour.
 */
package com.selverix.navi;

public class BaseFragmentActivity {

    protected boolean mIsCalcSuccess = false;
    protected boolean mIsDoExit = false;

    public void doExit() {
        if(this.mIsDoExit) {
            return;
        }
    }

    public void doReturn() {
    }
}
