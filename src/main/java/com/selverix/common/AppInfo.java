package com.selverix.common;

/**
 * 全局信息
 */
public class AppInfo {
    /** 天气信息 */
    public static String strWeatherInfo;
}
