package com.talrirex.lantario.offline;

/**
 * 离线地图数据事件，见 {@link com.lantario.download.offlinednload.OfflineDataListener}；data 为本包的 OfflineRecordInfo
 */
public interface OfflineDataListener extends com.lantario.download.offlinednload.OfflineDataListener {
}
