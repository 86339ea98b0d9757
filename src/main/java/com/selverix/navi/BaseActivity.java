/*
 * Base activity that carries shared calculation and exit flags for subclasses; doReturn closes the
 * current screen by finishing it.
 */
package com.selverix.navi;

import android.app.Activity;

public class BaseActivity extends Activity {

    protected boolean mIsCalcSuccess = false;
    protected boolean mIsDoExit = false;

    public void doExit() {
        if(this.mIsDoExit) {
            return;
        }
    }

    public void doReturn() {
        finish();
    }
}
