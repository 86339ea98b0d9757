/*
 * Makes an activity full screen by setting the window's fullscreen flag and hiding its action bar
 * when it has one.
 */
package com.neusoft.si.fp.chongqing.sjcj.util;

import android.app.Activity;
import android.view.WindowManager;

public class WindowTitle {

    /**
     * 全屏显示：隐藏状态栏和标题栏
     */
    public static void fullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
    }
}
