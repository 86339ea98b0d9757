/*
 * Turns a File into a Uri that other apps can open, and grants them access to it. On API 24 and
 * later it uses a FileProvider content Uri and read/write grants; below that it uses a plain file
 * Uri.
 */
package com.neusoft.si.lib.lvrip.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.List;

public class FileUtil24 {

    /**
     * Throws NullPointerException if any argument is null. On API 24+ the authority must name a
     * FileProvider declared in the manifest, or getUriForFile throws.
     */
    public static Uri getUri24(Context context, File data, String authority) {
        if (data == null || context == null || authority == null) {
            throw new NullPointerException("context or data or authority is null");
        }
        Uri path;
        if (Build.VERSION.SDK_INT >= 24) {
            path = FileProvider.getUriForFile(context, authority, data);
        } else {
            path = Uri.fromFile(data);
        }
        return path;
    }

    /**
     * Adds the read flag to the passed intent itself and returns that same object; below API 24 it
     * comes back unchanged.
     */
    public static Intent getIntent24(Intent intent) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    public static void getResolvePermission24(Context context, Uri path, Intent intent) {
        // Runs on every API level. It grants read and write access to path for each package whose
        // activity resolves the intent under the default category.
        List<ResolveInfo> resInfoList = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName,
                    path,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }
}
