/*
 * Lazily created singleton that looks up the ConnectivityManager once from the application context
 * and hands it out.
 */
package com.lantario.download.controller.task;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * 网络连接状态
 */
public class ConnectedReceiver {
    private static ConnectedReceiver instance;
    private final ConnectivityManager connectivityManager;

    private ConnectedReceiver(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Synchronized so concurrent first calls create one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized ConnectedReceiver getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectedReceiver(context.getApplicationContext());
        }
        return instance;
    }

    public ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }
}
