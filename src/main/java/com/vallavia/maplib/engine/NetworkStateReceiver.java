/*
 * Broadcast receiver that, on a connectivity change, computes the network type with
 * getNetWorkState and passes it to the resumed BaseActivty, if there is one. Screens also call
 * getNetWorkState at creation, so both paths report the same three values.
 */
package com.vallavia.maplib.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vallavia.maplib.activity.BaseActivty;

/**
 * 网络变化：算出网络类型，交给当前页面
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netMobile = getNetWorkState(context);
            // With no resumed screen the update is dropped; a screen created later reads the state
            // itself in onCreate.
            if (BaseActivty.gCurrentActivity != null) {
                BaseActivty.gCurrentActivity.onNetChange(netMobile);
            }
        }
    }

    /**
     * -1 无网络，0 移动网络，1 WiFi
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than WiFi counts as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
