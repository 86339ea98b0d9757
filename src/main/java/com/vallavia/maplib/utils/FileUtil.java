/*
 * Formats a byte count as readable size text by delegating to a shared file-size helper.
 */
package com.vallavia.maplib.utils;

import com.selverix.common.FileSizeUtil;

public class FileUtil {

    /**
     * 文件大小，如 1.5M
     */
    public static String getFormatSize(long size) {
        return FileSizeUtil.formatFileSize(size, false);
    }
}
