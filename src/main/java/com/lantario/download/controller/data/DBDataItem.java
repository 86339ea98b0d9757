/*
 * Mutable bean for one data_item row; the storage layer copies every field except zip_size to and
 * from the table, and the download task changes its status and downloaded size as it runs and
 * reports them in each event.
 */
package com.lantario.download.controller.data;

/**
 * 一个数据文件：下载地址、本地目录、大小和下载状态（0 未下载，1 下载中，2 暂停，4 完成）
 */
public class DBDataItem {
    private String id;
    private String parentid;
    /**
     * Key by which rows are updated, target files are linked and running tasks are looked up.
     */
    private String dataid;
    private String name;
    private String dir;
    private String url;
    private String md5;
    /**
     * Items of one package are read back ordered by this value.
     */
    private int type;
    /**
     * 1 makes the download task unzip the file; any other value copies it.
     */
    private int unzip;
    private int down_status;
    private int is_update;
    private long size;
    /**
     * Raised after every buffer written and saved on pause, failure or completion; reset to 0 when
     * installing fails.
     */
    private long down_size;
    private long zip_size;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getParentid() { return parentid; }
    public void setParentid(String parentid) { this.parentid = parentid; }
    public String getDataid() { return dataid; }
    public void setDataid(String dataid) { this.dataid = dataid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDir() { return dir; }
    public void setDir(String dir) { this.dir = dir; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getUnzip() { return unzip; }
    public void setUnzip(int unzip) { this.unzip = unzip; }
    public int getDown_status() { return down_status; }
    public void setDown_status(int down_status) { this.down_status = down_status; }
    public int getIs_update() { return is_update; }
    public void setIs_update(int is_update) { this.is_update = is_update; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getDown_size() { return down_size; }
    public void setDown_size(long down_size) { this.down_size = down_size; }

    /**
     * Size of a file that is copied, not unzipped; no datastore field sets it.
     */
    public long getZip_size() { return zip_size; }
}
