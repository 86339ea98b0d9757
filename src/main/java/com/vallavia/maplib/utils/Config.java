/*
 * Static, non-final settings, so callers can change them at run time.
 */
package com.vallavia.maplib.utils;

public class Config {

    /** 标注、轨迹服务地址 */
    public static String BASE_URL = "http://mapservice.example:32301/lbsservice/ppmap/service/";

    public static boolean DEBUG = false;
}
