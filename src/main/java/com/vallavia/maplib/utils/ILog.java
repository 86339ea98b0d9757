/*
 * Writes info-level log lines under one fixed library tag.
 */
package com.vallavia.maplib.utils;

import android.util.Log;

public class ILog {

    private static final String TAG = "maplib";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
