// Stand-in for the map renderer's account manager (keys and network flag); the renderer is not rebuilt.
package com.lantario.minemapsdk;

import android.content.Context;

public final class ImplAccountManager {
    private static ImplAccountManager instance;
    private static Boolean connected = true;

    private ImplAccountManager() {
    }

    public static synchronized ImplAccountManager getInstance(Context context, String firstKey, String secondKey, String thirdKey) {
        if (instance == null) {
            instance = new ImplAccountManager();
        }
        return instance;
    }

    public static void setConnected(Boolean isConnected) {
        connected = isConnected;
    }

    public static boolean isConnected() {
        return connected != null && connected;
    }
}
