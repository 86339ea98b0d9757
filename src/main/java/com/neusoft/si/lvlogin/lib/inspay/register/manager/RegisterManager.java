/*
 * Static launcher for registration that opens RegisterActivity in a new task.
 */
package com.neusoft.si.lvlogin.lib.inspay.register.manager;

import android.content.Context;
import android.content.Intent;

import com.neusoft.si.lvlogin.lib.inspay.register.RegisterActivity;
import com.neusoft.si.lvlogin.lib.inspay.register.agent.RegisterAgent;
import com.neusoft.si.lvlogin.lib.inspay.register.config.RegisterRunConfig;

/**
 * 注册管理器，对外提供入口
 */
public class RegisterManager {

    private RegisterManager() {
    }

    public static void run(Context context, RegisterAgent agent, RegisterRunConfig runConfig) {
        // Any null argument makes run return at once, without starting a screen.
        if (context == null || agent == null || runConfig == null) {
            return;
        }
        // Unlike the other managers in this library, run does not close earlier tracked screens
        // before launching.
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
