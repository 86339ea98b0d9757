/*
 * String and time helpers. isStringValid trims before comparing, so "  null " and "   " both count
 * as invalid, but "NULL" counts as valid. getCurrentTime uses the device time zone.
 */
package com.vallavia.maplib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ValueUtil {

    /**
     * 非空、非空白且不是"null"
     */
    public static boolean isStringValid(String str) {
        return str != null && !str.trim().equals("") && !str.trim().equals("null");
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
