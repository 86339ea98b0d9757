/*
 * Mutable bean for one data_item_attr row, tying a target file to a data item through that item's
 * dataid.
 */
package com.lantario.download.controller.data;

/**
 * 数据文件解压后的一个目标文件（相对 Constant.APPPATH）
 */
public class DBDataItemAttr {
    private String id;
    /**
     * Joined to Constant.APPPATH by plain concatenation, with no separator added.
     */
    private String file;
    private String data_item_dataid;
    private String md5;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public String getData_item_dataid() { return data_item_dataid; }
    public void setData_item_dataid(String data_item_dataid) { this.data_item_dataid = data_item_dataid; }
    public String getMd5() { return md5; }
}
