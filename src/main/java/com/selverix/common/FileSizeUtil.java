/*
 * Reports storage and memory sizes in bytes and formats byte counts for display. Storage sizes
 * come from StatFs on the data directory, or on external storage when it is mounted, as block
 * count times block size. Total RAM is parsed from /proc/meminfo, and free RAM comes from
 * ActivityManager. formatFileSize turns any of these counts into a short string ending in B, K, M
 * or G.
 */
package com.selverix.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileSizeUtil {
    /**
     * The external-storage methods return this when storage is not mounted, so callers should
     * check for -1 before formatting.
     */
    private static final int ERROR = -1;

    private static DecimalFormat fileIntegerFormat = new DecimalFormat("#0");
    private static DecimalFormat fileDecimalFormat = new DecimalFormat("#0.#");

    /**
     * 是否存在外部存储
     */
    public static boolean externalMemoryAvailable() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取内部存储剩余空间
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Both factors are long, so the product stays out of int range. For example, 1000 free
        // blocks of 4096 bytes gives 4096000.
        return availableBlocks * blockSize;
    }

    /**
     * 获取内部存储总空间
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * 获取外部存储剩余空间
     */
    public static long getAvailableExternalMemorySize() {
        // Only the MEDIA_MOUNTED state counts. Any other state, read-only included, gives ERROR.
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    /**
     * 获取外部存储总空间
     */
    public static long getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    /**
     * 获取系统总内存
     * @param context 可传入应用程序上下文。
     * @return 系统总内存大小(字节).
     */
    public static long getTotalMemorySize(Context context) {
        long totalSize = 0;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 2048);
            // Only the first line is read and searched, the line where Linux puts MemTotal.
            String memInfo = bufferedReader.readLine();
            int start = memInfo.indexOf("MemTotal:");
            bufferedReader.close();
            memInfo = memInfo.substring(start);
            // Removing all non-digits turns a line such as "MemTotal: 2048000 kB" into 2048000
            // kilobytes. The long multiply by 1024 then gives 2097152000 bytes.
            String num = memInfo.replaceAll("\\D+", "");
            totalSize = Integer.parseInt(num) * 1024l;
        } catch (IOException e) {
            e.printStackTrace();
            totalSize = 0;
        }
        return totalSize;
    }

    /**
     * 获取系统剩余内存
     * @param context 应用程序上下文
     * @return 系统剩余内存(字节)
     */
    public static long getAvailableMemory(Context context) {
        // availMem is in bytes. The context is needed only to reach ActivityManager.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * 格式化文件大小.
     * @param fileSize 文件长度.
     * @param isInteger 是否取整.
     * @return 返回的文件大小.
     */
    public static String formatFileSize(long fileSize, boolean isInteger) {
        // Integer mode rounds to whole units, and decimal mode keeps at most one fraction digit.
        // For example, 1536 bytes gives 2K or 1.5K.
        DecimalFormat df = isInteger ? fileIntegerFormat : fileDecimalFormat;
        String fileSizeString;
        // The thresholds are powers of 1024. Zero and negative sizes skip the byte branch and are
        // shown in K, so 0 gives 0K.
        if (fileSize < 1024 && fileSize > 0) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "K";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "G";
        }
        return fileSizeString;
    }
}
