/*
 * Wraps the MNaviOffline engine for offline map downloads behind a singleton that is created on
 * first use. It turns the engine's city records and status codes into this package's DBCity and
 * OnOfflineUpdateListener values. init must run first: it gets the engine, registers an adapter
 * that translates download updates, and builds a second adapter that makes city lists. While the
 * engine field is null, every query and control method returns null or false, or does nothing. The
 * adapters read the client listeners from fields at callback time, so the target can change
 * without registering again with the engine.
 */
package com.talrirex.minenavi.offline;

import android.content.Context;
import android.util.Log;

import com.lantario.minenavi.MNaviOffline;

import java.util.ArrayList;
import java.util.List;

public class MineNaviOffline {


    /**
     * Set once in init and never cleared by clean, so control calls still reach the engine after
     * clean.
     */
    private  MNaviOffline mNaviOffline;
    /**
     * Replaced on each makeOfflineCityList call. The city-list adapter reads it when the engine
     * answers.
     */
    private  OnCityListListener cityListListener;
    /**
     * Null until init runs, and null again after clean. While it is null, makeOfflineCityList does
     * not call the engine.
     */
    private com.lantario.minenavi.offline.OnCityListListener mCityListListener;
    /**
     * May be null. Translated updates are then computed and dropped.
     */
    private OnOfflineUpdateListener offlineUpdateListener;
    /**
     * clean sets this to null, so the next init builds a new adapter and registers it with the
     * engine.
     */
    private com.lantario.minenavi.offline.OnOfflineUpdateListener mOfflineUpdateListener;

    /**
     * The field is volatile so that the double-checked locking in getInstance gives other threads
     * a fully built object.
     */
    private static volatile MineNaviOffline offline;

    private MineNaviOffline(){

    }

    public static MineNaviOffline getInstance(){

        // The first check runs without the lock. The second check inside the lock makes sure two
        // threads that both pass the first check create only one instance.
        if (offline == null){
            synchronized (MineNaviOffline.class){
                if (offline == null){
                    offline = new MineNaviOffline();
                }
            }
        }
        return offline;
    }

    /**
     * Calling this more than once changes nothing that already exists, because each of the engine,
     * the update adapter and the city-list adapter is created only when its field is null.
     */
    public void init(Context context) {
        if (mNaviOffline == null) {
            mNaviOffline = MNaviOffline.getInstance();
        }
        if (mOfflineUpdateListener == null) {
            mOfflineUpdateListener = new com.lantario.minenavi.offline.OnOfflineUpdateListener() {

                @Override
                public void offlineUpdate(int zonecode, int stat) {
                    // 将引擎的下载状态码转换为 OnOfflineUpdateListener 的状态
                    int status = -1;
                    // Engine codes map to OFF_DOWN_STAT values: 1 gives DOING (0), 1001 gives
                    // END_FAIL (1), and 1003 gives END_REMOVE (3). 1000 is decided below. Any
                    // other code leaves -1, which is still forwarded.
                    switch (stat) {
                        case 1:
                            status = 0;
                            break;
                        case 1003:
                            status = 3;
                            break;
                        case 1000:
                            // Zone 1 is reported as END_SUCC at once. Any other zone is looked up
                            // again to check both of its units.
                            if (zonecode != 1) {
                                com.lantario.minenavi.offline.DBCity dbCity = mNaviOffline.getOfflineCity(zonecode);
                                if (dbCity != null) {
                                    // Both units must report LOAD_STAUS_FINISH (4) for END_SUCC.
                                    // For example, nav 4 and poi 2 gives DOING (0), so the client
                                    // sees success only after both parts finish.
                                    if (dbCity.navUnit.status == DBCity.LoadStaus.LOAD_STAUS_FINISH && dbCity.poiUnit.status == DBCity.LoadStaus.LOAD_STAUS_FINISH) {
                                        status = 2;
                                    } else {
                                        status = 0;
                                    }
                                } else {
                                    // A zone with no record is reported as END_FAIL (1).
                                    status = 1;
                                }
                            } else {
                                status = 2;
                            }
                            break;
                        case 1001:
                            status = 1;
                            break;
                        default:
                            break;
                    }
                    // The status is translated even when no client listener is set. It is then
                    // simply not delivered.
                    if (offlineUpdateListener != null) {
                        offlineUpdateListener.offlineUpdate(zonecode, status);
                    }
                }
            };
            // Registration happens only when the adapter is first created, so repeated init calls
            // do not register it again.
            mNaviOffline.setOnOfflineUpdateListener(mOfflineUpdateListener);
        }
        if (mCityListListener == null) {
            // This adapter is created here but is handed to the engine only by
            // makeOfflineCityList.
            mCityListListener = new com.lantario.minenavi.offline.OnCityListListener() {
                @Override
                public void cityListInfo(List<com.lantario.minenavi.offline.DBCity> datas) {
                    // With no client listener or no engine, the engine's list is ignored and the
                    // client gets nothing.
                    if (cityListListener != null && mNaviOffline != null) {
                        List<DBCity> dbcitys = null;
                        // A null or empty engine list reaches the client as null, not as an empty
                        // list.
                        if (datas != null && datas.size() > 0) {
                            dbcitys = new ArrayList<>();
                            com.lantario.minenavi.offline.DBCity dbCity = null;
                            DBCity city = null;
                            for (com.lantario.minenavi.offline.DBCity origin : datas) {
                                // Each entry is looked up again by zone code. The current record's
                                // unit status and download size are written into the engine's list
                                // entry before conversion.
                                dbCity = mNaviOffline.getOfflineCity(origin.zoneCode);
                                city = new DBCity();
                                // Entries with no current record are left out, so the client's
                                // list can be shorter than the engine's list.
                                if (dbCity != null) {
                                    if (dbCity.navUnit != null) {
                                        origin.navUnit.status = dbCity.navUnit.status;
                                        origin.navUnit.downloadSize = dbCity.navUnit.downloadSize;
                                    }
                                    if (dbCity.poiUnit != null) {
                                        origin.poiUnit.status = dbCity.poiUnit.status;
                                        origin.poiUnit.downloadSize = dbCity.poiUnit.downloadSize;
                                    }

                                    // The "基础数据" entry, or any entry whose nav unit is not at 4,
                                    // takes its status from the nav unit. Otherwise the POI unit
                                    // decides. For example, nav 4 and poi 3 gives PAUSE, while nav
                                    // 2 gives DOING whatever the POI unit reports.
                                    if (origin.name.equals("基础数据") || origin.navUnit.status != 4) {
                                        city.status = selectStatus(origin.navUnit.status);
                                    } else {
                                        city.status = selectStatus(origin.poiUnit.status);
                                    }
                                    // Sizes add up across both units. For example, nav 300 plus
                                    // poi 120 gives 420.
                                    city.downloadSize = origin.navUnit.downloadSize + origin.poiUnit.downloadSize;
                                    city.dataSize = origin.navUnit.dataSize + origin.poiUnit.dataSize;
                                    city.name = origin.name;
                                    city.nameFirst = origin.nameFirst;
                                    city.zoneCode = origin.zoneCode;
                                    city.provName = origin.provName;
                                    dbcitys.add(city);
                                }
                            }
                        }
                        if (cityListListener != null) {
                            cityListListener.onCityListInfo(dbcitys);
                        }
                    }
                }
            };
        }
    }

    /**
     * This clears all four listener references but keeps the engine. The engine's registered
     * adapter now finds no client listener and forwards nothing. makeOfflineCityList stays inert
     * until init builds a new city-list adapter.
     */
    public void clean() {
        cityListListener = null;
        offlineUpdateListener = null;
        mOfflineUpdateListener = null;
        mCityListListener = null;
    }

    /**
     * 获取城市信息
     *
     * @param zoneCode 城市代码
     * @return 离线城市
     */
    public DBCity getOfflineCity(int zoneCode) {
        // Each call builds a new DBCity with the same status and size rules as the city-list
        // adapter. It returns null when init has not run or when the zone is unknown.
        if (mNaviOffline != null) {
            com.lantario.minenavi.offline.DBCity origin = mNaviOffline.getOfflineCity(zoneCode);
            if (origin != null) {
                DBCity city = new DBCity();
                if (origin.name.equals("基础数据") || origin.navUnit.status != 4) {
                    city.status = selectStatus(origin.navUnit.status);
                } else {
                    city.status = selectStatus(origin.poiUnit.status);
                }
                city.downloadSize = origin.navUnit.downloadSize + origin.poiUnit.downloadSize;
                city.dataSize = origin.navUnit.dataSize + origin.poiUnit.dataSize;
                city.name = origin.name;
                city.nameFirst = origin.nameFirst;
                city.zoneCode = origin.zoneCode;
                city.provName = origin.provName;
                return city;
            }
        }
        return null;
    }

    /**
     * 获取已经下载完成的城市
     *
     * @return 已经下载完成的城市
     */
    public List<DBCity> getOfflineFinishCity() {
        // Returns null, not an empty list, when the engine is missing or its list is null or
        // empty. Null entries are skipped.
        if (mNaviOffline != null) {
            List<com.lantario.minenavi.offline.DBCity> origins = mNaviOffline.getOfflineFinishCity();

            if (origins != null && origins.size() > 0) {
                List<DBCity> datas = new ArrayList<DBCity>();
                DBCity city = null;
                for (com.lantario.minenavi.offline.DBCity origin : origins) {
                    if (origin != null) {
                        city = new DBCity();
                        if (origin.name.equals("基础数据") || origin.navUnit.status != 4) {
                            city.status = selectStatus(origin.navUnit.status);
                        } else {
                            city.status = selectStatus(origin.poiUnit.status);
                        }
                        city.downloadSize = origin.navUnit.downloadSize + origin.poiUnit.downloadSize;
                        city.dataSize = origin.navUnit.dataSize + origin.poiUnit.dataSize;
                        city.name = origin.name;
                        city.nameFirst = origin.nameFirst;
                        city.zoneCode = origin.zoneCode;
                        city.provName = origin.provName;
                        datas.add(city);
                    }
                }
                return datas;
            }
        }
        return null;
    }

    /**
     * 获取未下载完成的城市
     *
     * @return 未下载完成的城市
     */
    public List<DBCity> getOfflineNoFinishCity() {
        if (mNaviOffline != null) {
            // Uses the same conversion as getOfflineFinishCity, applied to the engine's list of
            // cities that are not finished.
            List<com.lantario.minenavi.offline.DBCity> origins = mNaviOffline.getOfflineNotFinishCity();

            if (origins != null && origins.size() > 0) {
                List<DBCity> datas = new ArrayList<DBCity>();
                DBCity city = null;
                for (com.lantario.minenavi.offline.DBCity origin : origins) {
                    if (origin != null) {
                        city = new DBCity();
                        if (origin.name.equals("基础数据") || origin.navUnit.status != 4) {
                            city.status = selectStatus(origin.navUnit.status);
                        } else {
                            city.status = selectStatus(origin.poiUnit.status);
                        }
                        city.downloadSize = origin.navUnit.downloadSize + origin.poiUnit.downloadSize;
                        city.dataSize = origin.navUnit.dataSize + origin.poiUnit.dataSize;
                        city.name = origin.name;
                        city.nameFirst = origin.nameFirst;
                        city.zoneCode = origin.zoneCode;
                        city.provName = origin.provName;
                        datas.add(city);
                    }
                }
                return datas;
            }
        }
        return null;
    }

    /**
     * 判断city是否下载完成
     *
     * @param zoneCode 城市代码
     * @return 是否下载
     */
    public boolean isOfflineFinishCity(int zoneCode) {
        if (mNaviOffline != null) {
            // Each call fetches the whole finished list from the engine and scans it in order. It
            // returns true at the first matching zone code.
            List<com.lantario.minenavi.offline.DBCity> datas = mNaviOffline.getOfflineFinishCity();
            if (datas != null && datas.size() > 0) {
                for (com.lantario.minenavi.offline.DBCity city : datas) {
                    if (city != null && city.zoneCode == zoneCode) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断city是否下载完成
     *
     * @param name 城市名称
     * @return 是否下载
     */
    public boolean isOfflineFinishCity(String name) {
        if (mNaviOffline != null) {
            // Names must match exactly through equals. There is no trimming and no case folding.
            List<com.lantario.minenavi.offline.DBCity> datas = mNaviOffline.getOfflineFinishCity();
            if (datas != null && datas.size() > 0) {
                for (com.lantario.minenavi.offline.DBCity city : datas) {
                    if (city != null && city.name.equals(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断city是否未完成
     *
     * @param zoneCode 城市代码
     * @return 是否下载
     */
    public boolean isOfflineNotFinishCity(int zoneCode) {
        if (mNaviOffline != null) {
            // Like the zone-code finish check, but it scans the engine's list of cities that are
            // not finished.
            List<com.lantario.minenavi.offline.DBCity> datas = mNaviOffline.getOfflineNotFinishCity();
            if (datas != null && datas.size() > 0) {
                for (com.lantario.minenavi.offline.DBCity city : datas) {
                    if (city != null && city.zoneCode == zoneCode) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断city是否未完成
     *
     * @param name 城市名称
     * @return 是否下载
     */
    public boolean isOfflineNotFinishCity(String name) {
        if (mNaviOffline != null) {
            List<com.lantario.minenavi.offline.DBCity> datas = mNaviOffline.getOfflineNotFinishCity();
            if (datas != null && datas.size() > 0) {
                for (com.lantario.minenavi.offline.DBCity city : datas) {
                    if (city != null && city.name.equals(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public void makeOfflineCityList(OnCityListListener cityListListener) {
        this.cityListListener = cityListListener;
        // The listener is stored before this check, so it replaces any earlier one even when the
        // engine is not called. The call is skipped unless init has created the engine and the
        // adapter.
        if (mNaviOffline != null && mCityListListener != null) {
            mNaviOffline.makeOfflineCityList(mCityListListener);
        }
    }

    /**
     * 暂停某个城市的下载
     *
     * @param zoneCode 城市代码
     */
    public void pause(int zoneCode) {
        if (mNaviOffline != null) {
            mNaviOffline.pause(zoneCode);
        }
    }

    /**
     * 移除某个城市
     *
     * @param zoneCode 城市代码
     */
    public void remove(int zoneCode) {
        if (mNaviOffline != null) {
            mNaviOffline.remove(zoneCode);
        }
    }

    /**
     * 继续下载某个城市
     *
     * @param zoneCode 城市
     */
    public void resume(int zoneCode) {
        if (mNaviOffline != null) {
            mNaviOffline.resume(zoneCode);
        }
    }

    /**
     * 下载某个城市
     *
     * @param zoneCode 城市代码
     */
    public void start(int zoneCode) {
        if (mNaviOffline != null) {
            // Zone 1 is started with 1 as the engine's second argument. Every other zone gets 24.
            if (zoneCode == 1) {
                mNaviOffline.start(zoneCode, 1);
            } else {
                mNaviOffline.start(zoneCode, 24);
            }
        }
    }

    /**
     * This can be set before or after init, because the update adapter reads the field each time
     * the engine reports.
     */
    public void setOnOfflineUpdateListener(OnOfflineUpdateListener offlineUpdateListener) {
        this.offlineUpdateListener = offlineUpdateListener;
    }

    public String getNetworkOfflineDBVersion(){
        if (mNaviOffline != null){
            return mNaviOffline.getNetworkOfflineDBVersion();
        }
        // This branch is reached only when init has not run. The method logs an error and returns
        // null.
        Log.e("MineNaviOffline", "[getNetworkOfflineDBVersion] MNaviOffline is not initialize!");
        return null;
    }


    // 将引擎的加载状态转换为 DBCity.LoadStaus
    private int selectStatus(int status) {
        // 0 is LOAD_STAUS_INVALID, returned for any code outside 1 to 4. The codes 1 and 2 swap
        // places: engine 1 gives WAIT (2) and engine 2 gives DOING (1), while 3 and 4 keep their
        // numbers.
        int netStatus = 0;
        switch (status) {
            case 1:
                netStatus = DBCity.LoadStaus.LOAD_STAUS_WAIT;
                break;
            case 2:
                netStatus = DBCity.LoadStaus.LOAD_STAUS_DOING;
                break;
            case 3:
                netStatus = DBCity.LoadStaus.LOAD_STAUS_PAUSE;
                break;
            case 4:
                netStatus = DBCity.LoadStaus.LOAD_STAUS_FINISH;
                break;
            default:
                break;
        }
        return netStatus;
    }

}
