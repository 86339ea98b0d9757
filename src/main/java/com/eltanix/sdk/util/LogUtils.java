/*
 * Splits a trimmed message into 4000-character pieces and logs each piece at debug level under the
 * given tag, trimming each piece again. An empty message logs nothing.
 */
package com.eltanix.sdk.util;

import android.util.Log;

public final class LogUtils {

    private static final int maxLength=4000;

    public static void d(String TAG,String Message){
        Message=Message.trim();
        for (int start = 0; start < Message.length(); start += maxLength) {
            int end = start + maxLength;
            if(Message.length() > end){
                Log.d(TAG, Message.substring(start, end).trim());
            } else {
                Log.d(TAG,  Message.substring(start).trim());
            }
        }
    }

}
