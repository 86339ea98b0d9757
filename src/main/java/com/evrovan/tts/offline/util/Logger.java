/*
 * Thin wrappers that pass a tag and message to Android's info, debug and verbose logs.
 */
package com.evrovan.tts.offline.util;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }
}
