/*
 * Callback handed a Context and an Intent, like a broadcast receiver.
 */
package com.lantario.download.controller.listener;

import android.content.Context;
import android.content.Intent;

public interface ConnectionListener {
    void onReceive(Context context, Intent intent);
}
