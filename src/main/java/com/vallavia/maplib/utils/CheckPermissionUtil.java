/*
 * Requests location and storage permissions as a side effect of construction, so creating the
 * object is its whole use. The constructor keeps only the PERMISSIONS entries not yet granted and,
 * if any remain, asks for them in one request. The results arrive in the activity's
 * onRequestPermissionsResult under REQUEST_CODE.
 */
package com.vallavia.maplib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建时申请地图库需要的定位与存储权限(已授予的不再申请)
 */
public class CheckPermissionUtil {

    public static final int REQUEST_CODE = 1001;
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public CheckPermissionUtil(Activity activity) {
        List<String> needed = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (!needed.isEmpty()) {
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
