/*
 * Renders a distance in metres as text and switches to kilometres with one decimal from 1000 m:
 * 999 gives "999米" and 1500 gives "1.5公里".
 */
package com.vallavia.maplib.utils;

public class FormatUtil {

    /**
     * 距离(米)：不足1000米为"x米"，否则为"x.x公里"
     */
    public static String FormatDist(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        return FormatDistKm(meters);
    }

    /**
     * 距离(米)转"x.x公里"
     */
    public static String FormatDistKm(int meters) {
        return String.format(java.util.Locale.CHINA, "%.1f公里", meters / 1000f);
    }
}
