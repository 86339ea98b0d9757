/*
 * Builds and shows a two-button AlertDialog in one call.
 */
package com.neusoft.si.fp.chongqing.sjcj.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * 确认对话框：title 为空时不显示标题
     */
    public static void openConfirmDialog(Context context, String title, String message,
                                         String okText, DialogInterface.OnClickListener okListener,
                                         String cancelText, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener);
        // isNullOrEmpty treats null and "" alike, so both leave the dialog untitled; a title of
        // only spaces is still shown.
        if (!StringUtils.isNullOrEmpty(title)) {
            builder.setTitle(title);
        }
        // show() creates and displays the dialog at once; nothing is returned, so callers react
        // only through the two listeners.
        builder.show();
    }
}
