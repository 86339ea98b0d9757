// Stand-in for the process end and the phone around the app: on the host the JVM runs on after the app terminates, so MyApp.onTerminate does not call System.exit; the phone's media store (PhoneMediaStore) is there when MyApp starts.
package com.neusoft.si.fp.chongqing.sjcj.standin;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.provider.MediaStore;

import com.neusoft.si.fp.chongqing.sjcj.app.MyApp;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(MyApp.class)
public class ShadowMyApp extends ShadowApplication {
    @RealObject
    private MyApp app;

    /** The host registers its own media store before the app starts; the phone's takes its place. */
    @Implementation
    protected void onCreate() {
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
        reflector(MyAppReflector.class, app).onCreate();
    }

    /** Robolectric calls onTerminate when a test ends; the receivers go with the test's application. */
    @Implementation
    protected void onTerminate() {
    }

    @ForType(MyApp.class)
    interface MyAppReflector {
        @Direct
        void onCreate();
    }
}
