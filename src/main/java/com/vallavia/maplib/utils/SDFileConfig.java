/*
 * Builds the path of the library folder under the external storage root. It does not create the
 * folder.
 */
package com.vallavia.maplib.utils;

import android.os.Environment;

public class SDFileConfig {

    /** 外部存储上的应用目录 */
    public static String getAppSDKPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/maplib";
    }
}
