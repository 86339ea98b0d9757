/*
 * Holds one city's offline-map entry as MineNaviOffline builds it. The status field holds a
 * LoadStaus code, from INVALID (0) to FINISH (4).
 */
package com.talrirex.minenavi.offline;

public class DBCity {

    public String name;
    public String nameFirst;
    public String provName;
    /**下载区域zoneCode*/
    public int zoneCode;

    /**
     * MineNaviOffline sets this through selectStatus, so an engine code it does not map becomes
     * LOAD_STAUS_INVALID (0).
     */
    public int status;
    /**
     * MineNaviOffline fills this and dataSize with the sum of the navigation and POI units'
     * values.
     */
    public int downloadSize;
    public int dataSize;


    /**加载状态*/
    public class LoadStaus {
        /**离线地图加载状态 :无效*/
        public static final int LOAD_STAUS_INVALID = 0;
        /**离线地图加载状态 ：正在下载中*/
        public static final int LOAD_STAUS_DOING = 1;
        /**离线地图加载状态 ：等待下载*/
        public static final int LOAD_STAUS_WAIT = 2;
        /**离线地图加载状态 ：暂停下载*/
        public static final int LOAD_STAUS_PAUSE = 3;
        /**离线地图加载状态 ：已经下载/FINISH*/
        public static final int LOAD_STAUS_FINISH= 4;

        private LoadStaus() {
        }
    }

}
