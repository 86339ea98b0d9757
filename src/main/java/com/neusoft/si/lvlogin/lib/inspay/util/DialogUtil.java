/*
 * Builds an alert with a title, message and one positive button, and returns the builder so
 * callers can add buttons.
 */
package com.neusoft.si.lvlogin.lib.inspay.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Description: 提示框；返回的 Builder 可再加按钮后 create().show()
 */
public class DialogUtil {

    private DialogUtil() {
    }

    public static AlertDialog.Builder showDialog(Context context, String title, String message, int positiveTextRes,
                                                 DialogInterface.OnClickListener positiveListener) {
        // Not cancelable, so back and outside touches leave it open.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveTextRes, positiveListener);
    }
}
