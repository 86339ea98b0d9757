/*
 * Immutable pairing of a package name with the array of its file records; the array is stored and
 * returned as given, not copied.
 */
package com.lantario.download.offlinednload;

/**
 * 一个离线数据包（如一个城市）及其文件
 */
public class OfflineRecord {
    private final String name;
    private final OfflineRecordInfo[] infos;

    public OfflineRecord(String name, OfflineRecordInfo[] infos) {
        this.name = name;
        this.infos = infos;
    }

    public String getName() {
        return name;
    }

    public OfflineRecordInfo[] getOfflineRecordInfos() {
        return infos;
    }
}
