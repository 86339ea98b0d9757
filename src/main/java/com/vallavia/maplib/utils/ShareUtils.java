/*
 * Reads and writes booleans in one private SharedPreferences file. putBoolean uses apply(), so the
 * write reaches disk asynchronously, but an immediate getBoolean already sees the new value.
 */
package com.vallavia.maplib.utils;

import android.content.Context;

public class ShareUtils {

    private static final String NAME = "maplib_config";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
