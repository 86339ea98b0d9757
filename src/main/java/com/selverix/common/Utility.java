/*
 * Static file helpers, a recursive asset copy and a recursive directory delete, plus free external
 * storage size and a short notification beep. Copy failures are logged through CLog with TAG
 * rather than thrown.
 */
package com.selverix.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.ToneGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件、存储及提示音工具
 */
public class Utility {
    private static final String TAG = "Utility";

    /**
     * 把assets中的目录（含子目录）复制到dstDir下
     */
    public static void copyAssetsToDst(Context context, String assetDir, String dstDir) {
        AssetManager am = context.getAssets();
        try {
            String[] names = am.list(assetDir);
            if (names == null || names.length == 0) {
                // 没有子项即为文件
                copyAsset(am, assetDir, new File(dstDir));
                return;
            }
            for (String name : names) {
                // Example: assetDir "data" holding "maps/a.bin" recurses into "data/maps", then
                // copies "data/maps/a.bin" to dstDir/maps/a.bin.
                copyAssetsToDst(context, assetDir + "/" + name, dstDir + "/" + name);
            }
        } catch (IOException e) {
            // An IOException ends copying at this level, and siblings not yet visited are skipped.
            CLog.e(TAG, "copyAssetsToDst " + assetDir + ":" + e);
        }
    }

    private static void copyAsset(AssetManager am, String asset, File dst) throws IOException {
        // Parent folders are created so a deep target path can be written directly.
        dst.getParentFile().mkdirs();
        InputStream in = am.open(asset);
        OutputStream out = new FileOutputStream(dst);
        try {
            byte[] buf = new byte[8192];
            int n;
            // Copies until read returns -1 at the end of the asset.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * 删除目录下的文件及子目录，deleteThisPath为true时连同该目录一起删除
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        // listFiles is null for a plain file or a missing path, so those go straight to the delete
        // step.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children, folders included, are deleted before their parent, since a directory
                // must be empty to be removed.
                deleteFolderFile(child.getPath(), true);
            }
        }
        if (deleteThisPath) {
            // With deleteThisPath false, the emptied top folder stays.
            file.delete();
        }
    }

    /**
     * SD卡剩余空间（字节）
     */
    public static long getSDAvailableSize(Context context) {
        return FileSizeUtil.getAvailableExternalMemorySize();
    }

    /**
     * 播放提示音
     */
    public static void playDing(Context context) {
        ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        // A 200 ms beep at full volume on the notification stream; the call returns without
        // waiting for it to finish.
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
    }
}
