package com.vallavia.maplib;

import java.util.ArrayList;

/**
 * 地图库通知宿主的业务事件
 */
public interface IBusiEventCallBack {

    /** 查看贫困户详情 */
    void onShowPorvertyDetail(String projectId);

    /** 轨迹结束，list为轨迹点 */
    void onRouteEnd(ArrayList list);
}
