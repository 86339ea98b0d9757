/*
 * Reports offline-data download progress values and status codes, each tagged with the map kind
 * and zone code it belongs to.
 */
package com.selverix.dbdownload;

/**
 * 离线数据下载进度监听
 */
public interface IDownloadProgressListener {
    void doProgressValue(float progress, int mapKind, int zoneCode);

    void doProgressStatus(int status, int mapKind, int zoneCode);
}
