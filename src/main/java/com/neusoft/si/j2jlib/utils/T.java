/*
 * Shows a short toast from any thread, directly on the main thread or posted there otherwise.
 */
package com.neusoft.si.j2jlib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast提示，可在任意线程调用
 */
public class T {

    public static void showShort(final Context context, final CharSequence message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            // context and message are captured by the runnable and used later, when the main
            // looper runs it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
