/*
 * Reporting entry points called by LogLibrary; every method body is empty, so reports go nowhere
 * here.
 */
package com.vallavia.maplib.engine;

import android.content.Context;

public  class LogReportAgent {

    private static long serial_number = 0;
    private static Context context;

    public static void onDebug(String log) {

    }

    public static void onExcept(Throwable ex) {

    }


    public static void onExcept(String log) {

    }

    public static void onDebug(Throwable ex) {

    }

}
