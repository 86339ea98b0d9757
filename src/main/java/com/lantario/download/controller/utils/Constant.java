/*
 * Holds process-wide values shared by the download code: temp and backup file suffixes, local file
 * names, the datastore JSON URL and a static map of tasks keyed by string. APPPATH starts out null
 * and must be assigned before any paths are built from it.
 */
package com.lantario.download.controller.utils;

import android.os.Build;

import com.lantario.download.controller.task.Async;

import java.util.HashMap;
import java.util.Map;

public class Constant {
    public static String osVersion=Build.VERSION.RELEASE;
    public static final String DOWNLOAD_TMP_PATH_NAME = "/tmp";
    public static final String DOWNLOAD_TMP_FILE_FUFFIX = ".mb";
    public static final String OLD_FILE_FUFFIX = ".old";
    public static final String LOCAL_DATA_JSON_NAME = "jsondata.txt";

    public static final String SERVER_DATA_JSON_ROOT_URL_OTHER_UT_PARAM = "_other_ut";
    public static final String SERVER_DATA_JSON_ROOT_URL_JSON_UT_PARAM = "_json_ut";
    /**
     * 任务队列Map
     */
    public static Map<String,Async> mapTask=new HashMap<String,Async>();
    /**
     * Tools.removeFile concatenates this directly. If it is never set, the paths it builds begin
     * with "null".
     */
    public static String APPPATH=null;
    /**
     * The host part comes from the system property sjcj.datastore.host, with a fallback. It is
     * read once, when the class initialises.
     */
    public static String SERVER_DATA_JSON_ROOT_URL = "http://" + System.getProperty("sjcj.datastore.host", "203.0.113.10:21306") + "/navicore/datastore/" +
            "mapdata/005002000/cn/000015_ful/datastore.json";
}
