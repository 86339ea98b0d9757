/*
 * Eagerly created singleton that sets the status bar colour on API 21 and above, and dark status
 * bar icons on API 23 and above; on lower levels each call does nothing.
 */
package com.neusoft.si.j2jlib.status;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与亮色模式
 */
public class StatusBarCompat {

    private static final StatusBarCompat INSTANCE = new StatusBarCompat();

    private StatusBarCompat() {
    }

    public static StatusBarCompat getInstance() {
        return INSTANCE;
    }

    /**
     * @param colorRes 颜色资源id
     */
    public void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // the translucent status flag cleared.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // colorRes is a colour resource id and is resolved here, not a colour value.
            window.setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }

    /**
     * @param isLightMode true时状态栏文字为深色
     */
    public void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Reads the current flags first so that only the light-status-bar bit changes and the
            // other visibility flags stay.
            int flags = decorView.getSystemUiVisibility();
            if (isLightMode) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
