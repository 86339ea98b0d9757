/*
 * Extracts every entry of a zip file into a target folder, rejecting any entry whose path would
 * resolve outside it. The first rejected entry or IO error throws, and entries already written
 * stay in place.
 */
package com.selverix.dbdownload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压zip文件
 */
public class ZIP {
    public static void UnZipFolder(String zipPath, String folderPath) throws Exception {
        File root = new File(folderPath);
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry;
            // One buffer is reused for all entries.
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                String outPath = out.getCanonicalPath();
                String rootPath = root.getCanonicalPath();
                // Canonical paths resolve "..", so an entry named ../x lands outside the root and
                // stops extraction with an exception.
                if (!outPath.equals(rootPath) && !outPath.startsWith(rootPath + File.separator)) {
                    throw new Exception("Invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made here too, since a file entry may come without its
                // directory entry.
                out.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(out);
                try {
                    int n;
                    // ZipInputStream's read returns data only up to the end of the current entry,
                    // so this loop copies exactly one file.
                    while ((n = in.read(buf)) > 0) {
                        fos.write(buf, 0, n);
                    }
                } finally {
                    fos.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
