/*
 * Immutable snapshot of one file's ID, total size, bytes fetched and status; the download task
 * builds a new one for each event, so later changes to the item do not alter it.
 */
package com.lantario.download.offlinednload;

/**
 * 一个离线数据文件及其下载状态（0 未下载，1 下载中，2 暂停，4 完成）
 */
public class OfflineRecordInfo {
    private final String dataId;
    private final long fileSize;
    private final long downSize;
    private final int status;

    public OfflineRecordInfo(String dataId, long fileSize, long downSize, int status) {
        this.dataId = dataId;
        this.fileSize = fileSize;
        this.downSize = downSize;
        this.status = status;
    }

    public String getDataId() {
        return dataId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getDownSize() {
        return downSize;
    }

    public int getStatus() {
        return status;
    }
}
