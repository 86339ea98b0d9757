/*
 * Applies status-bar styling to an activity's window through one shared instance. It sets a
 * background color on API 21 and above, and dark or light status-bar text on API 23 and above; on
 * older versions each call does nothing.
 */
package com.neusoft.si.lvlogin.lib.inspay.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Description: 状态栏颜色与文字明暗
 */
public class StatusBarCompat {

    private static final StatusBarCompat INSTANCE = new StatusBarCompat();

    private StatusBarCompat() {
    }

    public static StatusBarCompat getInstance() {
        return INSTANCE;
    }

    public void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The window must draw system bar backgrounds itself, or the color set below is not
            // shown.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // colorRes is a color resource id, resolved to an ARGB value here.
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /**
     * @param light true 时状态栏文字为深色
     */
    public void setStatusBarLightMode(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Read-modify-write keeps every other system UI flag already set on the decor view;
            // only the light-status-bar bit is set or cleared.
            int flags = decor.getSystemUiVisibility();
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
