/*
 * Caches the display's pixel width and height in static fields; they stay 0 until initialize runs,
 * and ICamera.getLayoutParam reads mWidth.
 */
package com.neusoft.si.lvlogin.lib.liveness.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Description: 屏幕尺寸（活体检测页初始化时读取）
 */
public class Screen {

    public static int mWidth;
    public static int mHeight;

    private Screen() {
    }

    public static void initialize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
    }
}
