/*
 * Keeps the last user name and the auto-login choice in one private SharedPreferences file, so
 * both survive restarts; every read and write reopens that file by the PREFS name.
 */
package com.neusoft.si.lvlogin.lib.inspay.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description: 记住用户名与“自动登录”勾选状态
 */
public class AccountHelper {

    private static final String PREFS = "module_login_account";
    private static final String KEY_AUTO = "login_auto";
    private static final String KEY_USER_NAME = "user_name";

    private AccountHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * False until saveLoginAuto has stored a value.
     */
    public static boolean readLoginAuto(Context context) {
        return prefs(context).getBoolean(KEY_AUTO, false);
    }

    /**
     * apply() writes to disk in the background, but later reads in this process see the new value
     * at once.
     */
    public static void saveLoginAuto(Context context, boolean auto) {
        prefs(context).edit().putBoolean(KEY_AUTO, auto).apply();
    }

    /**
     * With nothing saved this gives an empty string, not null.
     */
    public static String readUserName(Context context) {
        return prefs(context).getString(KEY_USER_NAME, "");
    }

    public static void saveUserName(Context context, String userName) {
        prefs(context).edit().putString(KEY_USER_NAME, userName).apply();
    }
}
