/*
 * Static helpers for Android screen geometry: dp/px conversion and screen size are read through
 * the application instance from MyApp, while status bar and action bar heights are read from a
 * given Activity. The only state is gridViewItemHeight, so the methods can be called in any order.
 * The ones that go through MyApp need the application instance to exist first.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.neusoft.si.fp.chongqing.sjcj.app.MyApp;

import java.lang.reflect.Field;

/**
 * 功能工具类
 */

public class Utility {
    /**
     * 工具类，不可实例化
     */
    private Utility() {
    }

    /**
     * Process-wide value written here only through setGridViewItemHeight; readers see the last
     * value set, or 0 before the first call.
     */
    public static int gridViewItemHeight;


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dip2px(int dp) {
        int pxResult;
        Resources mResources = MyApp.getInstance().getResources();
        float scale = mResources.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px; negative inputs are truncated toward
        // zero instead.
        pxResult = (int) (dp * scale + 0.5);
        return pxResult;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(int px) {
        Resources mResources = MyApp.getInstance().getResources();
        float scale = mResources.getDisplayMetrics().density;
        // Same rounding in reverse: 100 px at density 3.0 gives 33.33 + 0.5 = 33.83, cast to 33
        // dp.
        return (int) ((px / scale) + 0.5);
    }

    /**
     * 屏幕物理高度
     * @return 屏幕高度
     */
    public static int getScreenHeightPixels() {
        WindowManager windowManager = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        // Metrics come from the default display through the application context; no activity
        // window is consulted.
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return  outMetrics.heightPixels;
    }

    /**
     * 物理宽度
     * @return 屏幕宽度
     */
    public static int getScreenWidthPixels() {

        WindowManager windowManager = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    /**
     * 通过反射读取系统资源获取状态栏高度，失败时取窗口可见区域顶部
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Activity activity){

        try {
            // Looks up the internal dimen class by name and reads its status_bar_height constant
            // to get a resource id, then resolves that id to pixels with the activity's resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");

            // The field value is turned into a string and parsed back to an int resource id.
            int x = Integer.parseInt(field.get(obj).toString());
            return activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();

            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            return frame.top;
        }
    }

    /**
     * 运行时获取ActionBar高度
     * @return ActionBar高度，不存在时为0
     */

    public static int getActionBarHeight(Activity activity) {
        // 获取当前界面上的ActionBar，
        // 并判断是否存在ActionBar ，

        if (activity.getActionBar() != null) {
            // Returns the action bar view's current height; activities without an action bar get
            // 0.
            return activity.getActionBar().getHeight();
        }

            return 0;
    }

    // 从主题属性中读取ActionBar高度
    public static int getActionBarHeight2(Activity activity){
        // Resolves the theme's actionBarSize attribute, so no view has to be measured;
        // getDimension yields 0 when the theme lacks the attribute.
        TypedArray actionbarSizeTypedArray = activity.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        float h = actionbarSizeTypedArray.getDimension(0, 0);
        // recycle() releases the TypedArray after the single read; the array must not be used
        // afterwards.
        actionbarSizeTypedArray.recycle();
        // The cast truncates fractional pixels, e.g. 56.7 becomes 56.
        return (int) h;
    }

    /**
     * This method is to change the height of items of the GridView.
     *
     * @param gridViewItemHeight the new height of grid view items.
     */
    public static void setGridViewItemHeight(int gridViewItemHeight) {
        Utility.gridViewItemHeight = gridViewItemHeight;
    }

}
