/*
 * Row model for an offline-data list that can form a two-level tree: a parent item holds its
 * children in childBean, and expand records whether those children are shown. size and
 * downloadSize drive the percentage returned by getPrNumber. state, dataId and zoneCode are plain
 * values stored for the caller. info has a getter but no setter, so it stays null unless it is set
 * by reflection.
 */
package com.vallavia.maplib.offline;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线数据列表的一行：省(父)、城市(子)或单独的一项
 */
public class OfflinDownItem {

    private String ID;
    private String name;
    private String info;
    private long size;
    private long downloadSize;
    private int state;
    private String dataId;
    private int zoneCode;
    private int type;
    private boolean expand;
    private List<OfflinDownItem> childBean = new ArrayList<>();

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    /** 下载进度百分比 */
    public int getPrNumber() {
        // The percentage is an integer and is truncated. For example, size 3000 with 1500 bytes
        // downloaded gives 150000 / 3000 = 50. A size of zero or less returns 0 instead of
        // dividing by zero.
        return size > 0 ? (int) (downloadSize * 100 / size) : 0;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(int zoneCode) {
        this.zoneCode = zoneCode;
    }

    /** 0父级 1普通 2子级(见OfflineUtil) */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<OfflinDownItem> getChildBean() {
        return childBean;
    }

    public void addChildBean(OfflinDownItem child) {
        childBean.add(child);
    }
}
