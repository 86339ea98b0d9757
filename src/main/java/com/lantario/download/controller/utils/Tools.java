/*
 * Static helpers for the download flow: attaching a listener to every queued task, hashing data
 * names into ids, moving a finished file into place by copy or by unzip, and deleting temp and
 * target files. copyFile and upZipFile both take an item and its attribute rows, and the
 * attributes' file paths decide where output goes under the destination directory. On success,
 * each deletes its source file. removeFile builds its paths from Constant.APPPATH, which must
 * already be set.
 */
package com.lantario.download.controller.utils;

import com.lantario.download.controller.data.DBDataItem;
import com.lantario.download.controller.data.DBDataItemAttr;
import com.lantario.download.controller.task.Async;
import com.lantario.download.offlinednload.OfflineDataListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Tools {
    /**
     * 为所有下载任务设置监听
     */
    public static void addListenerToAsync(Map<String, Async> mapTask, OfflineDataListener mListener) {
        // A null or empty map is skipped. Otherwise every task in it gets the same listener.
        if (mapTask != null && mapTask.size() > 0) {
            Collection<Async> values = mapTask.values();
            Iterator<Async> iterator = values.iterator();
            while (iterator.hasNext()) {
                Async next = iterator.next();
                next.setListener(mListener);
            }
        }
    }

    /**
     * 计算字符串的MD5值
     */
    public static final String trans(String sign) {
        // JsonDataFactory uses this to derive a stable id from a data name.
        return MD5Util.getMD5String(sign);
    }

    /**
     * 复制文件
     */
    public static boolean copyFile(File oldFile, String toDir, DBDataItem dataItem, DBDataItemAttr[] attrs) {
        // Only the first attribute is used, and the copy lands at toDir followed by its file path.
        // attrs needs at least one element, because this index sits outside the try.
        DBDataItemAttr item = attrs[0];

        File fileTemp = new File(toDir + item.getFile());
        try {
            if (oldFile.exists()) {    //文件存在时
                try (InputStream inStream = new FileInputStream(oldFile);    //读入原文件
                     FileOutputStream fs = new FileOutputStream(fileTemp)) {
                    byte[] buffer = new byte[1444];
                    int length;
                    // A running byte total, printed after each chunk.
                    int ze = 0;
                    while ((length = inStream.read(buffer)) != -1) {
                        ze += length;
                        System.out.println(ze);
                        fs.write(buffer, 0, length);
                    }
                }
                // Only the length is compared, against the item's zip size. On a match the source
                // is deleted; on a mismatch the copy stays in place and false is returned.
                if (validateDataFile(false, dataItem.getZip_size(), item.getMd5(), fileTemp)) {			//验证
                    oldFile.delete();
                    return true;
                }
            }
        } catch (Exception e) {
            System.out.println("复制文件操作出错");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Extracts each entry to dstPath plus a path. If an attribute's file ends with the entry name,
     * that attribute path is used instead, so entry "x.db" with attribute "data/x.db" is written
     * to dstPath + "data/x.db". The zip file is deleted only after every entry is written.
     */
    public static boolean upZipFile(File zipFile, String dstPath, DBDataItem dataItem, DBDataItemAttr[] attrs) {
        ZipFile zf = null;
        try {
            zf = new ZipFile(zipFile);
            for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
                byte[] buffer = new byte[1024];
                ZipEntry ze = (ZipEntry) entries.nextElement();
                System.out.println("upZipFile ze.getName() = " + ze.getName());
                String entryPath = ze.getName();
                for (DBDataItemAttr item : attrs) {
                    if (item.getFile().endsWith(ze.getName())) {
                        entryPath = item.getFile();
                        break;
                    }
                }
                // Checked after the attribute substitution, so both entry names and attribute
                // paths are covered. Any ".." segment aborts the extraction, and the method
                // returns false.
                if (hasParentSegment(entryPath)) {
                    throw new IOException("Invalid zip entry: " + ze.getName());
                }
                String upZipName = dstPath + entryPath;
                System.out.println("upZipFile str = " + upZipName);
                new File(dstPath).mkdirs();
                File target = new File(upZipName);
                if (ze.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                System.out.println("upZipFile ze.getName() = " + ze.getName());
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(upZipName));
                     InputStream is = new BufferedInputStream(zf.getInputStream(ze))) {
                    int readLen = 0;
                    while ((readLen = is.read(buffer, 0, 1024)) != -1) {
                        os.write(buffer, 0, readLen);
                    }
                }
            }
            // Closed before the delete so the archive is no longer held open.
            zf.close();
            System.out.println("upZipFile finish");
            zipFile.delete();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private static boolean hasParentSegment(String name) {
        // Splits on both "/" and "\", so "a/../b" and "a\..\b" are both caught. A name like "..a"
        // is not a ".." segment.
        for (String part : name.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds absFileName under baseDir one segment at a time, re-decoding each segment from
     * ISO-8859-1 bytes as GB2312, and creates the parent directories. A name without "/" returns
     * baseDir itself.
     */
    private static File getRealFileName(String baseDir, String absFileName) {
        String[] dirs = absFileName.split("/");
        File ret = new File(baseDir);
        String substr;
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                substr = dirs[i];
                try {
                    substr = new String(substr.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ret = new File(ret, substr);
            }
            System.out.println("upZipFile 1ret = " + ret);
            if (!ret.exists()) {
                ret.mkdirs();
            }
            substr = dirs[dirs.length - 1];
            try {
                substr = new String(substr.getBytes("8859_1"), "GB2312");
                System.out.println("upZipFile substr = " + substr);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret, substr);
            System.out.println("upZipFile 2ret = " + ret);
            return ret;
        }
        return ret;
    }

    /**
     * 数据文件验证
     */
    private static boolean validateDataFile(boolean isZip, long zipSize, String md5, File fileName) {
        // 文件长度
        long fileDataLength = fileName.length();
        // Zip files skip the length test. The md5 argument is not consulted.
        if (!isZip && fileDataLength != zipSize) {
            System.out.println("------长度不一致------");
            return false;
        }
        return true;
    }

    /**
     * Reads the last 100 bytes, then the first 100, and returns 200 bytes with the first ones
     * before the last. Returns null if opening or reading throws.
     */
    private static byte[] getFileByte(File fileName) {
        byte[] fileByte = null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(fileName, "r");
            raf.skipBytes((int) (raf.length() - 100));
            byte[] endByte = new byte[100];
            raf.read(endByte, 0, 100);
            raf.seek(0);
            byte[] otherByte = new byte[100];
            raf.read(otherByte);
            fileByte = getMergeBytes(otherByte, endByte);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileByte;

    }

    /**
     * 合并byte[]
     */
    public static byte[] getMergeBytes(byte[] byte1, byte[] byte2) {
        // byte1 comes first, then byte2, so {1,2} and {3} give {1,2,3}.
        byte[] byteAll = new byte[byte1.length + byte2.length];
        for (int i = 0; i < byte1.length; i++) {
            byteAll[i] = byte1[i];
        }
        for (int i = 0; i < byte2.length; i++) {
            byteAll[i + byte1.length] = byte2[i];
        }
        return byteAll;
    }

    /**
     * 删除文件
     */
    public static void removeFile(DBDataItem dataItem, DBDataItemAttr[] fileUrls) {
        /**
         * 删除.mb暂存文件
         */
        String appPath = Constant.APPPATH;
        // The temp path is APPPATH, then "/tmp/", then the item's dir, then ".mb", matching
        // DOWNLOAD_TMP_PATH_NAME and DOWNLOAD_TMP_FILE_FUFFIX.
        String tmppath=Constant.APPPATH + "/tmp/" + dataItem.getDir();
        File mbTmpFile = new File(tmppath + ".mb");
        if(mbTmpFile.exists()){
            mbTmpFile.delete();
            System.out.println("临时文件已删除:"+tmppath);
        }
        /**
         * 删除文件的目标文件
         */
        String targetstr;
        // Each target path is APPPATH joined directly to the attribute path with no separator
        // added. Missing files are skipped.
        for (DBDataItemAttr item : fileUrls) {
            targetstr = Constant.APPPATH + item.getFile();
            File newFile = new File(targetstr);
            if (newFile.exists()) {
                newFile.delete();
                System.out.println("目标文件已删除：" + targetstr);
            }
        }
    }
}
