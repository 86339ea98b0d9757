/*
 * Single entry point to the find-password flow, keeping the caller's callback in a static field.
 * run closes every tracked activity, stores the agent and starts FindPasswordActivity; later
 * screens reach the callback through getAgent, and cancel clears it.
 */
package com.neusoft.si.lvlogin.lib.inspay.findpassword.manager;

import android.content.Context;
import android.content.Intent;

import com.neusoft.si.lvlogin.lib.inspay.findpassword.FindPasswordActivity;
import com.neusoft.si.lvlogin.lib.inspay.findpassword.agent.FindPasswordAgent;
import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;

/**
 * 找回密码管理器
 * 对外提供单入口
 */
public class FindPasswordManager {
    private static FindPasswordAgent staticAgent;


    private FindPasswordManager() {
    }

    /**
     * 入口
     *
     * @param context 上下文
     * @param agent   回调类
     */
    public static void run(Context context, FindPasswordAgent agent) {
        // A null argument makes run a no-op, and any previously stored agent stays in place.
        if (context == null || agent == null) {
            return;
        }

        ActivityManager.getInstance().finishAll();

        FindPasswordManager.staticAgent = agent;

        Intent intent = new Intent(context, FindPasswordActivity.class);
        // A new-task flag is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 获取回调类
     *
     * @return 返回回调类
     */
    public static FindPasswordAgent getAgent() {
        return staticAgent;
    }

    /**
     * 用户取消
     */
    public static void cancel() {
        staticAgent = null;
    }
}
