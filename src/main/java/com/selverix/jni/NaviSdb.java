/*
 * Bridges Java and the native map database layer. Static methods compute distances, read usage
 * statistics and the database version, and list, select, mount and unmount data zones; these need
 * no instance. Instance methods manage avoid polygons and polylines, offline area and line
 * transfers, road selection by point or polyline, TMC road queries and highway rescue data.
 * Several groups pair a count getter with an index getter, or a list getter with a by-number
 * getter. The class holds no Java state besides its singleton instance, so every value comes from
 * the native side.
 */
package com.selverix.jni;

import com.selverix.domain.AvoidPolygon;
import com.selverix.domain.AvoidPolyline;
import com.selverix.domain.CusStat;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.SdbHighRescue;
import com.selverix.domain.SdbOfflineTrsRect;
import com.selverix.domain.SdbSelectRoadId;
import com.selverix.domain.SdbSelectRoadPoint;
import com.selverix.domain.TMCRoadDetail;
import com.selverix.domain.ZoneInfo;

import java.util.List;

/**
 * <p>Description: Sdb层-C/JNI-Java中转公用接口类</p>
 */
public class NaviSdb {
    /**
     * Set once by getInstance and then reused for all instance-method calls.
     */
    private static NaviSdb mInstance;

    /**
     * Private, so the avoid, offline, road selection and TMC methods are reached only through
     * getInstance.
     */
    private NaviSdb() {
    }

    /**
     * 获取NaviSdb实例
     */
    public static synchronized NaviSdb getInstance() {
        // The synchronized method lets concurrent first callers share one instance. The static
        // zone, distance, statistics and version methods can be called on the class directly
        // without it.
        if (mInstance == null) {
            mInstance = new NaviSdb();
        }
        return mInstance;
    }


    /**
     * 通过DB接口，计算两点之间距离
     *
     * @param x1    起点经度
     * @param y1    起点纬度
     * @param x2    终点经度
     * @param y2    终点纬度
     * @param isWgs 真，则参数为手机GPS坐标
     * @return 两点之间距离
     */

    public static native long calcDistance(long x1, long y1, long x2, long y2, boolean isWgs);

    /**
     * 获取统计信息
     */
    public static native CusStat getCusStat(int kind);

    /**
     * 获取DB版本
     */
    public static native String getDBVersion();

    /**
     * 获取未使用数据区域数量
     */
    public static native int getNouseZoneCount();

    /**
     * 获取指定编号的未使用数据区域信息
     */
    public static native ZoneInfo getNouseZoneInfoByIdx(int index);

    /**
     * 获取使用中数据区域数量
     */
    public static native int getUseZoneCount();

    /**
     * 获取指定编号的使用中数据区域信息
     */
    public static native ZoneInfo getUseZoneInfoByIdx(int index);

    /**
     * 获取指定未使用数据区域是否被选择
     */
    public static native boolean isNoUseZoneSelect(int index);

    /**
     * 获取指定使用中数据区域是否被选择
     */
    public static native boolean isUseZoneSelect(int index);

    /**
     * 生成数据区域信息
     */
    public static native void makeZoneInfo();

    /**
     * 挂载数据区域
     */
    public static native void mountZone();

    /**
     * 选择/取消选择指定未使用数据区域
     */
    public static native void selectNouseZone(int index, boolean sel);

    /**
     * 选择/取消选择指定使用中数据区域
     */
    public static native void selectUseZone(int index, boolean sel);

    /**
     * 卸载数据区域
     */
    public static native void unmountZone();


    /**
     * 删除所有避让区域
     */
    public native void delAvoidPolygonAll();

    /**
     * 删除指定避让区域
     */
    public native void delAvoidPolygonByNo(int index);

    /**
     * 清除所有的避让道路
     */
    public native void delAvoidPolylineAll();

    /**
     * 清除指定避让道路
     */
    public native void delAvoidPolylineByNo(int index);

    /**
     * 删除指定的离线区域
     */
    public native void delOfflineAreaTrs(int index);

    /**
     * 删除所有离线区域
     */
    public native void delOfflineAreaTrsAll();

    /**
     * 删除指定的离线轨迹
     */
    public native void delOfflineLineTrs(int index);

    /**
     * 删除所有离线轨迹
     */
    public native void delOfflineLineTrsAll();

    // ==========道路避让===============
    /**
     * 获取避让区域编号列表
     */
    public native List<Integer> getAvoidPolygonAvoidNoList();

    /**
     * 通过指定编号返回避让区域
     */
    public native AvoidPolygon getAvoidPolygonByNo(int no);

    /**
     * 获取避让道路编号列表
     */
    public native List<Integer> getAvoidPolylineAvoidNoList();

    /**
     * 通过指定编号返回避让道路
     */
    public native AvoidPolyline getAvoidPolylineByNo(int no);

    /**
     * 获取高速救援信息
     */
    public native SdbHighRescue[] getHighRescue();

    /**
     * 获取指定编号的离线区域
     */
    public native List<GeoLocation> getOfflineAreaTrs(int index);

    /**
     * 获取离线区域列表
     */
    public native List<SdbOfflineTrsRect> getOfflineAreaTrsList();

    /**
     * 获取指定编号的离线轨迹
     */
    public native int getOfflineLineTrs(int index);

    /**
     * 获取离线轨迹列表
     */
    public native List<SdbOfflineTrsRect> getOfflineLineTrsList();

    /**
     * 获取离线轨迹的polyline
     */
    public native List<GeoLocation> getOfflineLineTrsPolyline();

    /**
     * 获取离线轨迹的道路点集合
     */
    public native List<SdbSelectRoadPoint> getOfflineLineTrsRoadPoint();

    /**
     * 获取一条TMC道路的详细信息
     */
    public native TMCRoadDetail getTmcRoad(int roadId);

    /**
     * 添加避让区域
     */
    public native int putAvoidPolygon(AvoidPolygon avoidoly);

    /**
     * 添加避让道路
     */
    public native int putAvoidPolyline(AvoidPolyline polyline);

    /**
     * 查询TMC
     */
    public native int queryTmcRoad(int roadId);

    /**
     * 通过类型和点选择道路
     */
    public native List<SdbSelectRoadPoint> selectRoadByPoint(SdbSelectRoadId type, GeoLocation pt, int radius);

    /**
     * 通过polyline选择道路
     */
    public native List<SdbSelectRoadPoint> selectRoadByPolyline(List<GeoLocation> points, int radius);

    /**
     * 设置离线区域，传入区域经纬度集合
     */
    public native int setOfflineAreaTrs(String title, List<GeoLocation> list);

    /**
     * 设置离线轨迹，传入经纬度集合和道路点集合
     */
    public native int setOfflineLineTrs(String title, List<GeoLocation> list, List<SdbSelectRoadPoint> roadList);

}
