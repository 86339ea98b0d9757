/*
 * Copies a chosen image into the app's select_image folder, on external storage when available and
 * internal storage otherwise. The target path comes from the source file name alone, then the
 * bytes are streamed across.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把选择的图片复制到应用自己的目录，再交给网页上传
 */
public class FileUtil {

    private static final String SELECT_IMAGE_DIR = "select_image";

    public static String makeSelectImageFilePath(Context context, String srcPath) {
        File dir = context.getExternalFilesDir(SELECT_IMAGE_DIR);
        if (dir == null) {
            dir = new File(context.getFilesDir(), SELECT_IMAGE_DIR);
        }
        // Only the name is kept, so two sources with the same name map to one copy and the later
        // copy overwrites the earlier.
        return new File(dir, new File(srcPath).getName()).getAbsolutePath();
    }

    public static void copySelectImageFiles(Context context, String srcPath) {
        File dest = new File(makeSelectImageFilePath(context, srcPath));
        dest.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy removes the partial file, so no truncated image is left.
            dest.delete();
        }
    }
}
