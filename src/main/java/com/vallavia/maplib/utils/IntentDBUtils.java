/*
 * Starts navigation to a coordinate in the map app whose package is com.baidu.BaiduMap, or opens
 * that app's store page when it is not installed. Callers get the one lazily created instance
 * through getInstence. Both public methods check installation with isAvilible and then start
 * either a navi intent or a market intent. They differ only in the coord_type they declare.
 */
package com.vallavia.maplib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍 :打开百度地图类
 */

public class IntentDBUtils {
    /**
     * Stays null until the first getInstence call creates the instance.
     */
    public static IntentDBUtils instence;

    public static IntentDBUtils getInstence() {
        if (instence == null) {
            instence = new IntentDBUtils();
        }
        return instence;
    }

    private IntentDBUtils() {
        super();
    }

    /**
     * Coordinates are written latitude first, so lat 39.9 and lng 116.4 give location=39.9,116.4,
     * declared as wgs84.
     */
    public void intent(Context context, double lat, double lng) {
        if (isAvilible(context, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            intent.setData(Uri
                    .parse("baidumap://map/navi?"
                            + "location=" + lat + "," + lng
                            + "&coord_type=wgs84&src=andr.baidu.openAPIdemo"));
            context.startActivity(intent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }
    /**
     * Same flow as intent, but declares bd09ll, so callers must pass points already in that
     * system.
     */
    public void intentbd0911(Context context, double lat, double lng) {
        if (isAvilible(context, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            intent.setData(Uri
                    .parse("baidumap://map/navi?"
                            + "location=" + lat + "," + lng
                            + "&coord_type=bd09ll&src=andr.baidu.openAPIdemo"));
            context.startActivity(intent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }
    /**
     * Collects the names of all installed packages and checks for packageName; a null package list
     * gives false.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }
}
