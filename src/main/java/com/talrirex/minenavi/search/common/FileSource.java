/*
 * Turns a Context into an absolute directory path for SDK data, with no state of its own.
 */
package com.talrirex.minenavi.search.common;

import android.content.Context;

import java.io.File;

/**
 * SDK数据目录
 */
public class FileSource {
    /** 外部存储的应用目录，不可用时为内部目录 */
    public static String getCachePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // The internal directory is used only when getExternalFilesDir(null) yields null.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
