/*
 * Tests for null or empty; a string of spaces counts as non-empty.
 */
package com.neusoft.si.fp.chongqing.sjcj.util;

public class StringUtils {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
