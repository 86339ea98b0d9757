// Stand-in for the process end: on the host the JVM runs on after the app terminates, so MyApp.onTerminate does not call System.exit.
package com.neusoft.si.fp.chongqing.sjcj.standin;

import com.neusoft.si.fp.chongqing.sjcj.app.MyApp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

@Implements(MyApp.class)
public class ShadowMyApp extends ShadowApplication {

    /** Robolectric calls onTerminate when a test ends; the receivers go with the test's application. */
    @Implementation
    protected void onTerminate() {
    }
}
