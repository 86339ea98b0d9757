package com.neusoft.si.fp.chongqing.sjcj.pics;

import java.io.File;

/**
 * 一张照片：服务器地址 url，本地文件 file，采集人 personId，记录 id bac071
 */
public class FileInfo {

    public String url;
    public File file;
    public String personId;
    public long bac071;
}
