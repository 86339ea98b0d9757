/*
 * Prints the external-storage log folder path that MyApp.saveErrorLog writes into.
 */
package com.neusoft.si.fp.chongqing.sjcj.app;

import android.os.Environment;

public class Test {
    public static void main(String[] args) {
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fp/Log/";
        System.out.println(sdPath);
    }
}
