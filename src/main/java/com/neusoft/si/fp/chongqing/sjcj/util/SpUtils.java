/*
 * Thin wrapper over one private SharedPreferences file holding two JSON strings, an update flag
 * and an old version number. Each method opens the file by name and does one read or write, so
 * callers need no setup. Writes use apply(), which updates memory at once and saves to disk in the
 * background.
 */
package com.neusoft.si.fp.chongqing.sjcj.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存菜单、最近使用菜单和更新标记。读取的字符串没有值时为 ""，不为 null。
 */
public class SpUtils {

    private static final String SP_NAME = "sjcj_sp";
    private static final String KEY_MENU_INFO = "menu_info";
    private static final String KEY_MENU = "menu";
    private static final String KEY_UPDATE_TAG = "update_tag";
    private static final String KEY_OLD_VERSION = "old_version";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setMenuInfo(String json, Context context) {
        getSp(context).edit().putString(KEY_MENU_INFO, json).apply();
    }

    public static String getSaveMenuInfo(Context context) {
        return getSp(context).getString(KEY_MENU_INFO, "");
    }

    public static void setMenu(String json, Context context) {
        getSp(context).edit().putString(KEY_MENU, json).apply();
    }

    public static String getSaveMenu(Context context) {
        return getSp(context).getString(KEY_MENU, "");
    }

    public static void setUpdateTag(Context context, boolean tag) {
        getSp(context).edit().putBoolean(KEY_UPDATE_TAG, tag).apply();
    }

    public static boolean getUpdateTag(Context context) {
        // An unset flag reads as false.
        return getSp(context).getBoolean(KEY_UPDATE_TAG, false);
    }

    public static void setOldVersion(Context context, int version) {
        getSp(context).edit().putInt(KEY_OLD_VERSION, version).apply();
    }

    public static int getOldVersion(Context context) {
        // An unset version reads as 0.
        return getSp(context).getInt(KEY_OLD_VERSION, 0);
    }

    public static void clear(Context context) {
        // Removes every key in this file, the four above included, not just one.
        getSp(context).edit().clear().apply();
    }
}
