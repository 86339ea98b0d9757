package com.lantario.download.offlinednload;

/**
 * 离线数据事件：type 0 列表就绪，1 开始下载，2 数据可用，3 暂停，4 删除，10 下载进度，11 下载完成，-1 错误
 * （errCode 1 网络异常，2 无存储卡，3 无数据，5 数据错误）；data 为相关的 OfflineRecordInfo
 */
public interface OfflineDataListener {
    void onOfflineDataEvent(int type, int errCode, Object data);
}
