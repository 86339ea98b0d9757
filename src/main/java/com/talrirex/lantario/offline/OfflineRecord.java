/*
 * Narrows the download layer's record so getOfflineRecordInfos returns this package's
 * OfflineRecordInfo array, which the constructor requires.
 */
package com.talrirex.lantario.offline;

/**
 * 一个离线地图数据包及其文件
 */
public class OfflineRecord extends com.lantario.download.offlinednload.OfflineRecord {

    public OfflineRecord(String name, OfflineRecordInfo[] infos) {
        super(name, infos);
    }

    @Override
    public OfflineRecordInfo[] getOfflineRecordInfos() {
        return (OfflineRecordInfo[]) super.getOfflineRecordInfos();
    }
}
