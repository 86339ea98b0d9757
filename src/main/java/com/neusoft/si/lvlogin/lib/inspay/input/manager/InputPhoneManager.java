/*
 * Static launcher for the phone-binding screen. It closes tracked library screens, keeps the agent
 * in a static field for getAgent, then starts InputPhoneActivity in a new task.
 */
package com.neusoft.si.lvlogin.lib.inspay.input.manager;

import android.content.Context;
import android.content.Intent;

import com.neusoft.si.lvlogin.lib.inspay.input.InputPhoneActivity;
import com.neusoft.si.lvlogin.lib.inspay.input.agent.InputPhoneAgent;
import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;

/**
 * 绑定手机号码管理器，对外提供入口
 */
public class InputPhoneManager {

    /**
     * Only one agent is kept; each run overwrites the one stored by the previous call.
     */
    private static InputPhoneAgent staticAgent;

    private InputPhoneManager() {
    }

    public static void run(Context context, InputPhoneAgent agent) {
        // A null context or agent makes run a silent no-op, and no callback is invoked.
        if (context == null || agent == null) {
            return;
        }
        ActivityManager.getInstance().finishAll();
        staticAgent = agent;
        Intent intent = new Intent(context, InputPhoneActivity.class);
        // NEW_TASK lets the screen start from a non-Activity context, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static InputPhoneAgent getAgent() {
        return staticAgent;
    }
}
