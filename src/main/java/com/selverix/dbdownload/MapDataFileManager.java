/*
 * Builds folder and file paths under a static base path, creating folders as it returns them; each
 * returned folder path ends with a separator so names can be appended.
 */
package com.selverix.dbdownload;

import java.io.File;

/**
 * 离线数据文件路径管理：下载包放在 tnavi/pkg/，解压到 tnavi/子目录/
 */
public class MapDataFileManager {
    /**
     * Shared by every path method, so set it before any of them is called.
     */
    private static String mNaviPath = "";

    public static void setNaviPath(String naviPath) {
        mNaviPath = naviPath;
    }

    /** 下载包目录 */
    public static String getPkgFolder() {
        // Example: a base of /sdcard/tnavi gives /sdcard/tnavi/pkg/.
        return new File(mNaviPath, "pkg").getPath() + File.separator;
    }

    /** 下载包文件名，下载包目录不存在时创建 */
    public static String getZipFileName(String subDir, String fileName) {
        new File(getPkgFolder()).mkdirs();
        return getPkgFolder() + fileName;
    }

    /** 解压目录，不存在时创建 */
    public static String getFolder(String subDir) {
        File dir = new File(mNaviPath, subDir);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /** 已下载的字节数，文件不存在为0 */
    public static int fileSizeAtPath(String path) {
        File file = new File(path);
        // Returns 0 for a missing file.
        return file.exists() ? (int) file.length() : 0;
    }
}
