/*
 * Resolves file paths for cache storage and for picked Uris. getFilePathByUri returns a file Uri's
 * path directly. It maps a document Uri from external storage or the media provider to a path, and
 * sends a plain content Uri to queryData, which reads the MediaStore DATA column. Every path it
 * can't resolve comes back as null.
 */
package com.neusoft.si.j2jlib.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.neusoft.si.j2jlib.webview.BaseSiWebViewActivity;

import java.io.File;

/**
 * 文件路径工具
 */
public class FileUtils {

    /**
     * 缓存目录：有外部存储时用外部缓存目录，否则用内部缓存目录
     */
    public static String getDiskCacheDir(Context context) {
        File dir = null;
        // getExternalCacheDir may still return null while storage is mounted, so the next check
        // falls back to internal cache either way.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }

    /**
     * 由Uri得到文件的真实路径，得不到时返回null
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids take the form type:rest, for example "primary:DCIM/a.jpg" or
            // "image:42".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && split.length > 1) {
                if ("primary".equalsIgnoreCase(split[0])) {
                    // "primary:DCIM/a.jpg" becomes the external storage root plus "/DCIM/a.jpg";
                    // another volume id, such as "1234-ABCD:x.jpg", becomes
                    // "/storage/1234-ABCD/x.jpg".
                    return Environment.getExternalStorageDirectory() + File.separator + split[1];
                }
                return File.separator + "storage" + File.separator + split[0] + File.separator + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // Any media type other than image or video is looked up in the audio table.
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // "image:42" becomes the images table Uri with id 42 appended, then its DATA
                // column is read.
                return queryData(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1])));
            }
            // Document Uris from any other provider return null here and never reach the
            // content-scheme query below.
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return queryData(context, uri);
        }
        return null;
    }

    private static String queryData(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Asks only for the DATA column and reads it from the first row; no row, a null cursor
            // or any exception gives null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            LogUtils.e("FileUtils", e.toString());
        } finally {
            // The cursor is closed in finally, so the return inside the try still releases it.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 由文件得到媒体库中的Uri
     */
    public static Uri getImageContentUri(Context context, File file) {
        // Delegates to BaseSiWebViewActivity.getImageContentUri.
        return BaseSiWebViewActivity.getImageContentUri(context, file);
    }
}
