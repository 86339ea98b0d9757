/*
 * Formats a millisecond timestamp as a 14-digit local time string, building a new formatter on
 * each call so no instance is shared between threads.
 */
package com.neusoft.si.lvlogin.lib.liveness.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 活体检测工具
 */
public class ConUtil {

    private ConUtil() {
    }

    /**
     * 时间戳格式化为 yyyyMMddHHmmss，用作会话标识
     */
    public static String getFormatterTime(long time) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(time));
    }
}
