/*
 * Copies a download-layer record's id, sizes and status into this package's type, so callers see
 * only this type.
 */
package com.talrirex.lantario.offline;

/**
 * 一个离线地图数据文件及其下载状态
 */
public class OfflineRecordInfo extends com.lantario.download.offlinednload.OfflineRecordInfo {

    public OfflineRecordInfo(com.lantario.download.offlinednload.OfflineRecordInfo info) {
        super(info.getDataId(), info.getFileSize(), info.getDownSize(), info.getStatus());
    }
}
