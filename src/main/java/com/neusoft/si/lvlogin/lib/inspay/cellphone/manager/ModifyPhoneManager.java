/*
 * Static entry point for the change-phone flow. run closes the library screens tracked so far,
 * stores the caller's agent in a static field, and opens the first step screen, so later screens
 * can read the agent back through getAgent.
 */
package com.neusoft.si.lvlogin.lib.inspay.cellphone.manager;

import android.content.Context;
import android.content.Intent;

import com.neusoft.si.lvlogin.lib.inspay.cellphone.ModifyPhoneStepOneActivity;
import com.neusoft.si.lvlogin.lib.inspay.cellphone.agent.ModifyPhoneAgent;
import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;

/**
 * 修改手机号码管理器，对外提供入口
 */
public class ModifyPhoneManager {

    /**
     * Holds only one agent at a time; each new run replaces the previous one.
     */
    private static ModifyPhoneAgent staticAgent;

    private ModifyPhoneManager() {
    }

    public static void run(Context context, ModifyPhoneAgent agent) {
        // A null context or agent makes run do nothing, and no callback fires.
        if (context == null || agent == null) {
            return;
        }
        ActivityManager.getInstance().finishAll();
        staticAgent = agent;
        Intent intent = new Intent(context, ModifyPhoneStepOneActivity.class);
        // Required because context may not be an Activity; starting an activity from a
        // non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static ModifyPhoneAgent getAgent() {
        return staticAgent;
    }
}
