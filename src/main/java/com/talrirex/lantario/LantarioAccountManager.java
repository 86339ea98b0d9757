/*
 * Keeps one process-wide wrapper around an ImplAccountManager. It is created lazily on the first
 * getInstance call from a context and three keys, and every later call returns that same wrapper
 * and ignores its arguments. Both getInstance overloads and setConnected synchronize on the class,
 * so creation happens once.
 */
package com.talrirex.lantario;

import android.content.Context;

import com.lantario.minemapsdk.ImplAccountManager;
import com.lantario.minemapsdk.storage.ImplFileSource;

public final class LantarioAccountManager {

    private static LantarioAccountManager INSTANCE = null;

    private ImplAccountManager impl;

    /**
     * LantarioAccountManager的初始化和获取实例
     */
    private LantarioAccountManager(ImplAccountManager impl) {
        this.impl = impl;
    }

    public static synchronized LantarioAccountManager getInstance(Context context, String firstKey, String secondKey, String thirdKey) {
        if (INSTANCE == null) {
            ImplAccountManager impl = ImplAccountManager.getInstance(context, firstKey, secondKey, thirdKey);
            INSTANCE = new LantarioAccountManager(impl);
        }
        return INSTANCE;
    }

    /**
     * 是否联网
     */

    public static synchronized void setConnected(Boolean isConnected) {
        // Before any getInstance call the flag is dropped, not stored.
        if (INSTANCE != null) {
            ImplAccountManager.setConnected(isConnected);
        }
    }

    public static synchronized LantarioAccountManager getInstance(Context context, String firstKey, String secondKey, String thirdKey, String cachePath) {
        if (INSTANCE == null) {
            ImplAccountManager impl = ImplAccountManager.getInstance(context, firstKey, secondKey, thirdKey);
            INSTANCE = new LantarioAccountManager(impl);
            // The cache path is applied only by the call that creates the instance; if the
            // four-argument overload ran first, a path passed here is never set.
            ImplFileSource.setResourcesCachePath(cachePath);
        }
        return INSTANCE;
    }
}
