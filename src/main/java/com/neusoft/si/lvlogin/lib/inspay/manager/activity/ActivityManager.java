/*
 * Tracks library screens through weak references, so they can be finished together without being
 * kept alive.
 */
package com.neusoft.si.lvlogin.lib.inspay.manager.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 记录登录库流程中的页面，新流程开始时统一关闭
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Skips a screen already in the list, compared by identity. Cleared references are not removed
     * here, only when finishAll empties the list.
     */
    public void setActivity(Activity activity) {
        for (WeakReference<Activity> ref : activities) {
            if (ref.get() == activity) {
                return;
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Finishes each live screen that is not already finishing, then empties the list. Nothing is
     * synchronized, so all calls belong on one thread.
     */
    public void finishAll() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
