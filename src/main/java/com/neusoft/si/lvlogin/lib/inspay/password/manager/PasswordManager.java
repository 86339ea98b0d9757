/*
 * Two static entry points for the password screens share one launcher. Each one checks its
 * arguments, stores its agent in its own static field, then closes tracked library screens and
 * starts its screen in a new task. The screens read their agent back through the matching getter.
 */
package com.neusoft.si.lvlogin.lib.inspay.password.manager;

import android.content.Context;
import android.content.Intent;

import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;
import com.neusoft.si.lvlogin.lib.inspay.password.ModifyPasswordActivity;
import com.neusoft.si.lvlogin.lib.inspay.password.SettingPasswordActivity;
import com.neusoft.si.lvlogin.lib.inspay.password.agent.ModifyPasswordAgent;
import com.neusoft.si.lvlogin.lib.inspay.password.agent.SettingPasswordAgent;

/**
 * 修改密码、设置密码管理器，对外提供入口
 */
public class PasswordManager {

    /**
     * Each agent lasts until the next call of the same entry point replaces it. A call to the
     * other entry point leaves it untouched.
     */
    private static ModifyPasswordAgent modifyPasswordAgent;
    private static SettingPasswordAgent settingPasswordAgent;

    private PasswordManager() {
    }

    /**
     * 修改密码入口
     */
    public static void runModifyPassword(Context context, ModifyPasswordAgent agent) {
        // A null context or agent returns at once, keeping the previously stored agent.
        if (context == null || agent == null) {
            return;
        }
        // Stored before start, so the agent is already in place when the new screen is created.
        modifyPasswordAgent = agent;
        start(context, ModifyPasswordActivity.class);
    }

    /**
     * 设置密码入口
     */
    public static void runSettingPassword(Context context, SettingPasswordAgent agent) {
        if (context == null || agent == null) {
            return;
        }
        settingPasswordAgent = agent;
        start(context, SettingPasswordActivity.class);
    }

    /**
     * Shared launcher for both entry points. It finishes earlier library screens first, and
     * NEW_TASK allows starting from a non-Activity context.
     */
    private static void start(Context context, Class<?> clazz) {
        ActivityManager.getInstance().finishAll();
        Intent intent = new Intent(context, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static ModifyPasswordAgent getModifyPasswordAgent() {
        return modifyPasswordAgent;
    }

    public static SettingPasswordAgent getSettingPasswordAgent() {
        return settingPasswordAgent;
    }
}
