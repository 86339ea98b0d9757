package com.neusoft.si.fp.chongqing.sjcj.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 把毫秒时间戳转成“多久以前”：一分钟内为“刚刚”，一小时内“N分钟前”，一天内“N小时前”，
     * 30 天内“N天前”，更早的显示日期 yyyy-MM-dd。不是数字时返回 ""。
     */
    public static String getFlowToTime(String millis) {
        long time;
        try {
            // Null or non-numeric input throws inside the try and returns "".
            time = Long.parseLong(millis.trim());
        } catch (Exception e) {
            return "";
        }
        // Integer division drops remainders: a diff of 5,400,000 ms (90 minutes) gives 1小时前. A
        // timestamp in the future has a negative diff and shows 刚刚.
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
