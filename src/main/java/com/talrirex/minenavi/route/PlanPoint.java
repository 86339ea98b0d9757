package com.talrirex.minenavi.route;

import com.talrirex.minenavi.common.GeoPoint;

/**
 * 规划路径点
 */
public class PlanPoint {
    /**
     * 起点
     */
    public static final int START_IDX = 0;
    /**
     * 第一个途经点
     */
    public static final int VIA1_IDX = 1;
    /**
     * 第二个途经点
     */
    public static final int VIA2_IDX = 2;
    /**
     * 第三个途经点
     */
    public static final int VIA3_IDX = 3;
    /**
     * 途经点最大索引
     */
    public static final int VIA_MAX = 199;
    /**
     * 终点
     */
    public static final int END_IDX = 200;

    /**
     * 规划点位置
     */
    public GeoPoint pos;
    /**
     * 规划点地址
     */
    public String addr;
    /**
     * 规划点名称
     */
    public String name;
    /**
     * 表示POI信息的ID
     */
    public String poiID;
    /**
     * 点的类型，取值 @PlanPoint
     */
    public int idx;
}
