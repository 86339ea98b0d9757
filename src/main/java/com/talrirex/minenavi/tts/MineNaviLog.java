/*
 * Wraps android.util.Log so that each message goes out under the fixed tag in TAG, and only while
 * MineNaviMain.DEBUG is true. Each level method turns its argument into text with toString. A null
 * argument is replaced by a fixed notice logged at the same level, and since that notice is never
 * null, the recursive call ends after one step.
 */
package com.talrirex.minenavi.tts;

import android.util.Log;

import com.talrirex.minenavi.MineNaviMain;

class MineNaviLog {

    protected static final String TAG = "ljr";

    /**
     * Log.i的方法代替类
     * @param Object
     */
    protected static void i(Object Object) {
        if (MineNaviMain.DEBUG){
            if (Object == null) {
                i("标签ljr的打印内容为空！");
                return;
            }
            Log.i(TAG,Object.toString());
        }
    }
    /**
     * Log.d的方法代替类
     * @param Object
     */
    protected static void d(Object Object) {
        if (MineNaviMain.DEBUG){
            if (Object == null) {
                d("标签ljr的打印内容为空！");
                return;
            }
            Log.d(TAG,Object.toString());
        }
    }

    /**
     * Log.e的方法代替类
     * @param Object
     */
    protected static void e(Object Object) {
        if (MineNaviMain.DEBUG){
            if (Object == null) {
                e("标签ljr的打印内容为空！");
                return;
            }
            Log.e(TAG,Object.toString());
        }
    }
    /**
     * Log.v的方法代替类
     * @param Object
     */
    protected static void v(Object Object) {
        if (MineNaviMain.DEBUG){
            if (Object == null) {
                v("标签ljr的打印内容为空！");
                return;
            }
            Log.v(TAG,Object.toString());
        }
    }
    /**
     * Log.w的方法代替类
     * @param Object
     */
    protected static void w(Object Object) {
        if (MineNaviMain.DEBUG){
            if (Object == null) {
                w("标签ljr的打印内容为空！");
                return;
            }
            Log.w(TAG,Object.toString());
        }
    }


    /**
     * 带警报样式的log
     * @param Object
     * @param throwable
     */
    protected static void e(Object Object,Throwable throwable) {
        // A null message logs the fixed notice through the one-argument e, so in that case the
        // throwable is not logged.
        if (MineNaviMain.DEBUG){
            if (Object == null) {
                e("标签ljr的打印内容为空！");
                return;
            }
            Log.e(TAG,Object.toString(),throwable);
        }
    }
}
