/*
 * Shared int constants. The first three are item view types, read by the adapter through getType.
 * The LOAD_STAUS_EX values are download states that the adapter's switch matches with the literals
 * 1 to 4.
 */
package com.vallavia.maplib.offline;

public class OfflineUtil {
    public static final int PARENT_ITEM_NO_CHILD = 1;
    public static final int PARENT_ITEM = 0;
    public static final int CHILD_ITEM = 2;

    public static final int LOAD_STAUS_EX_INVALID = 0;//无效下载
    public static final int LOAD_STAUS_EX_DOING = 1;//正下载中
    public static final int LOAD_STAUS_EX_WAIT = 2;//等待下载
    public static final int LOAD_STAUS_EX_PAUSE = 3;//已暂停
    public static final int LOAD_STAUS_EX_FINISH = 4;//已完成
}
