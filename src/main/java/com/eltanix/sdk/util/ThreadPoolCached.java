/*
 * Runs each submitted task on one shared cached pool, which reuses idle threads and creates new
 * ones when none are free.
 */
package com.eltanix.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolCached {
    private static final ExecutorService threadPoolCached = Executors.newCachedThreadPool();

    public static void run(Runnable runnable) {
        threadPoolCached.execute(runnable);
    }
}
