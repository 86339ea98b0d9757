/*
 * Shows a non-cancelable alert whose only button finishes the host activity, and lets the activity
 * dismiss it on teardown.
 */
package com.neusoft.si.lvlogin.lib.liveness.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Description: 活体检测页的错误提示；确认后关闭页面
 */
public class DialogUtil {

    private final Activity activity;
    private AlertDialog dialog;

    public DialogUtil(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(String title, String message) {
        // Not cancelable, so back presses and outside taps do nothing; the confirm button, which
        // finishes the activity, is the only way out.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .create();
        dialog.show();
    }

    public void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
