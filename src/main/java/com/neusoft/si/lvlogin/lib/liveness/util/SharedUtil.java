/*
 * Reads and writes string values in one private preferences file.
 */
package com.neusoft.si.lvlogin.lib.liveness.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description: 字符串键值的本地存储
 */
public class SharedUtil {

    private static final String PREFS = "module_login_shared";

    private final SharedPreferences preferences;

    public SharedUtil(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getStringValueByKey(String key) {
        // Returns null when the key was never saved.
        return preferences.getString(key, null);
    }

    public void saveStringValue(String key, String value) {
        // apply updates memory immediately and writes to disk in the background, so no failure is
        // reported.
        preferences.edit().putString(key, value).apply();
    }
}
