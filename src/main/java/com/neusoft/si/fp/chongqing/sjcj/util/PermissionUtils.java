/*
 * Requests a single runtime permission only when it is not already granted.
 */
package com.neusoft.si.fp.chongqing.sjcj.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    private static final int REQUEST_CODE_PERMISSION = 100;

    /**
     * 没有该权限时向用户申请
     */
    public static void checkPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous: the user's answer arrives in the activity's
            // onRequestPermissionsResult with request code 100.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE_PERMISSION);
        }
    }
}
