/*
 * Picks a map scale value from a fixed table for a given map zoom level.
 */
package com.lantario.minemapsdk.utils;

/**
 * 此类用于处理地图比例尺相关操作
 */

public class ImplScaleUtil {


    //根据级别显示比例尺
    private static final Integer[] VALUES = {
            25,35,50,70,
            100,140,195,275,
            390,550,775,1100,
            1550,2195,3105,4390,
            6210,8780,12415,17560,
            24830,35120,49665,70240,
            99330,140750,198660,280950,
            397325};


    /**
     * 根据级别显示比例尺
     */
    public static Integer getDistanceByZoom(double zoom) {
        if (zoom > 17) {
            return 25;
        } else if (zoom < 3) {
            return 397325;
        } else {
            // Each half zoom step moves one entry; zoom 10 gives 100/5=20, minus 6 is 14, so
            // VALUES[28-14]=VALUES[14]=3105; zoom 3 maps to the last entry and zoom 17 to the
            // first.
            int index = ((int) (zoom * 10)) / 5;
            index = index - 6;
            return VALUES[VALUES.length - 1 - index];
        }
    }
}
