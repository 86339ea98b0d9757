/*
 * Java side of a native navigation POI layer. Most methods are native declarations covering
 * keyword, class, around, cross and input-tip searches, reverse geocoding, district lookup, start,
 * destination and route history, favourite places, electronic eyes, marks, 3D buildings and charge
 * piles. Completion of asynchronous searches reaches Java through the static notify methods, which
 * pass results to listeners kept in static fields that the register and unregister methods set and
 * clear. A few plain Java helpers combine native calls with the car name from NaviGuide and the
 * matched car position from NaviNit: they save start and input-text history and resolve the
 * district or city at a position. All instance methods are reached through the lazily created
 * singleton.
 */
package com.selverix.jni;

import android.os.Handler;

import com.lantario.itface.IAddChargePileListener;
import com.lantario.itface.IPoiSearchFinishListener;
import com.lantario.itface.ISearchFinishListener;
import com.selverix.domain.CommLocus;
import com.selverix.domain.DestInfo;
import com.selverix.domain.EEye;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.HisCourse;
import com.selverix.domain.HisDest;
import com.selverix.domain.HisStart;
import com.selverix.domain.Mark;
import com.selverix.domain.NITMatchResult;
import com.selverix.domain.RevGeo;
import com.selverix.domain.Sdb3DBuildRec;
import com.selverix.domain.SdbChangingPile;
import com.selverix.domain.SdbDistDesc;
import com.selverix.domain.SdbKindDesc;
import com.selverix.domain.SdbPoiCrossRec;
import com.selverix.domain.SdbPoiNumRec;
import com.selverix.domain.SdbPoiRec;

import java.util.Calendar;

/**
 * <p>Title: NaviPoi</p>
 * <p>Description: POI查询接口类</p>
 */
public class NaviPoi {
    private static final String TAG = "MNaviPoi";
    /**
     * Created on first use by getInstance. The private constructor makes that method the only way
     * to get an instance.
     */
    private static NaviPoi mInstance;//类实例
    private Handler mHandler;

    /**
     * 人力充电桩最大数量
     */
    public static final int CHARGE_PILE_MAX = 100;
    /**
     * 电子眼最大数量
     */
    public static final int EEYE_MAX = 100;
    /**
     * 标注最大数量
     */
    public static final int MARK_MAX = 100;
    /**
     * 车辆附近搜索
     */
    public static final int ARND_KIND_CAR = 0;
    /**
     * 终点附近搜索
     */
    public static final int ARND_KIND_DEST = 1;
    /**
     * 路线搜索综合POI
     */
    public static final int ARND_KIND_ROUTE = 2;
    /**
     * 地图中心搜索
     */
    public static final int ARND_KIND_MAP_CENTER = 3;
    /**
     * 路线多点搜索POI
     */
    public static final int ARND_KIND_ROUTE_EX = 4;

    /**
     * 无名称道路
     */
    public static final String NO_NAME_ROAD = "无名称道路";
    /**
     * POI分类默认行政区
     */
    public static final int POI_SRCH_DEFAULT_DISTRICT = 210102;
    // 按名称排序
    public static final int SRCH_SORT_KIND_NAME = 0;
    // 按分类排序
    public static final int SRCH_SORT_KIND_CLASS = 1;

    public static final int POI_ROADNAME_KIND_CODE = 20512;
    /**
     * 网络错误
     */
    public static final int POI_RSLT_FAIL_NET_NATIVE = 0x01;
    /**
     * 网络中断
     */
    public static final int POI_RSLT_FAIL_NET_INTERCONNECT = 0x02;
    /**
     * 精度错误
     */
    public static final int POI_RSLT_FAIL_CENTI_ERR = 0x04;
    /**
     * 接口不支持
     */
    public static final int POI_RSLT_FAIL_NO_SURRPORT = 0x08;
    /**
     * 协议版本不对应或者协议错误
     */
    public static final int POI_RSLT_FAIL_PROTOCOL_VER = 0x10;


    /***********************POI 类型实时显示定义 ******************************/
    /**
     * POI 类型全部关闭
     */
    public static final int POI_DIST_KIND_NULL = 0;
    /**
     * POI 类型部分打开
     */
    public static final int POI_DIST_KIND_PART = 1;
    /**
     * POI 类型全部显示
     */
    public static final int POI_DIST_KIND_ALL = 2;

    /**
     * Fixed POI category codes, plain ints of the same type as the kindCode parameters taken by
     * classQuery, aroundQuery, setDispPoi and isDispPoi.
     */
    public static final int POI_KINDCODE_GAS = 6176;                //加油站
    public static final int POI_KINDCODE_BANK = 18464;                //银行
    public static final int POI_KINDCODE_CARREPAIR = 6272;            //汽车维修
    public static final int POI_KINDCODE_RESTRANT = 2144;            //餐馆
    public static final int POI_KINDCODE_SUPER = 4128;                //超市
    public static final int POI_KINDCODE_PARKING = 8224;            //停车场
    public static final int POI_KINDCODE_INSTITUTION = 16512;        //公共机构
    public static final int POI_KINDCODE_HOTEL = 10400;                //宾馆/酒店
    public static final int POI_KINDCODE_ENTERTAINMENT = 12448;    //文化\娱乐场馆
    public static final int POI_KINDCODE_GYMNASIUM = 12320;            //运动场馆
    public static final int POI_KINDCODE_HOSPTAIL = 14432;            //医院
    public static final int POI_KINDCODE_PARKGRUOND = 14464;          //公园
    public static final int POI_KINDCODE_SCENIC = 10272;            //景区
    public static final int POI_KINDCODE_WC = 14560;                //公共厕所

    /**
     * POI_KINDCODE_PARKING_IN and POI_KINDCODE_PARKING_OUT are POI_KINDCODE_PARKING plus 1 and
     * plus 2 (8224, 8225, 8226), so an exact comparison against one of them does not match the
     * others.
     */
    public static final int POI_KINDCODE_STATION = 8256;
    public static final int POI_KINDCODE_PARKING_IN = 8225;
    public static final int POI_KINDCODE_PARKING_OUT = 8226;

    public static final int POI_KINDCODE_STORE = 4192;
    public static final int POI_KINDCODE_FILM = 12416;

    public static final int POI_KINDCODE_FASTFOOD = 2080;        //快餐

    public static final int POI_KINDCODE_DRUGSTORE = 4384;      //药店

    /*************************************************************************/

    private static ISearchFinishListener mNameSearchListener;
    /**
     * Each listener slot is static and holds one listener. Registering replaces the previous one,
     * and the static notify methods read these same fields.
     */
    private static ISearchFinishListener mClassSearchListener;
    /**
     * Checked first in SearchFinishNotify. While it is set, it takes every search completion ahead
     * of the around, class and name listeners.
     */
    private static ISearchFinishListener mCrossSearchListener;
    private static ISearchFinishListener mAroundSearchListener;
    /**
     * Outside the priority chain in SearchFinishNotify, so it is notified alongside whichever
     * search listener was chosen.
     */
    private static ISearchFinishListener mTtsArndSearchListener;
    private static IAddChargePileListener mAddChargePileListener;
    /**
     * Takes precedence over the tips listener in PoiSearchFinishNotify.
     */
    private static IPoiSearchFinishListener mReverseGeoSearchFinishListener;
    private static IPoiSearchFinishListener mTipsSearchFinishListener;//输入提示

    /**
     * 构造函数
     */
    private NaviPoi() {
    }

    /**
     * 获取类的实例
     *
     * @return NaviPoi
     */
    public static synchronized NaviPoi getInstance() {
        // Because the method is synchronized, two threads calling it for the first time still
        // share one instance. Later calls skip creation and return the stored object.
        if (mInstance == null) {
            mInstance = new NaviPoi();
        }
        return mInstance;
    }


    /**
     * 以当前车辆位置保存起点历史
     */
    public void saveHisStart() {
        // Depends on NaviGuide supplying the car name and NaviNit supplying a current match
        // result. The matched position becomes the start.
        String startName = NaviGuide.getInstance().getCarName();
        GeoLocation startPosition = NaviNit.getInstance().getMatchResult().getPos();
        // Calendar.MONTH is zero-based, hence the +1. The string is year-month-day without zero
        // padding, so month 3 is written as 3, not 03.
        Calendar ca = Calendar.getInstance();
        //年份
        int year = ca.get(Calendar.YEAR);
        //月份
        int month = ca.get(Calendar.MONTH) + 1;
        //日期
        int day = ca.get(Calendar.DATE);
        String date = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day);
        // startPosition fills both position arguments. The remaining arguments are zeros and empty
        // strings.
        HisStart hisStart = new HisStart(date, 0, 0, startPosition,
                startPosition, startName, "", "");
        // getInstance() returns the same object as this, since there is only one instance.
        NaviPoi.getInstance().hisStartAdd(hisStart);
    }

    /**
     * 保存起点历史，位置无效时使用当前车辆位置
     */
    public void saveHisStart(DestInfo destInfo) {
        String startName;
        // Allocated fresh so the destination branch has an object to fill. The car branch replaces
        // it with the match result's position.
        GeoLocation startPosition = new GeoLocation();
        // A destination is used only when it is non-null and both coordinates exceed 1000. For
        // example, a null destInfo, or one with Latitude 0, falls back to the car name and matched
        // car position. When destInfo is non-null, its pos must be non-null too.
        if (destInfo != null && destInfo.pos.Latitude > 1000 && destInfo.pos.Longitude > 1000) {
            startName = destInfo.name;
            startPosition.set(destInfo.pos);
        } else {
            startName = NaviGuide.getInstance().getCarName();
            startPosition = NaviNit.getInstance().getMatchResult().getPos();
        }
        // Same date format as the no-argument overload: year-month-day, month corrected from
        // Calendar's zero-based value, no padding.
        Calendar ca = Calendar.getInstance();
        //年份
        int year = ca.get(Calendar.YEAR);
        //月份
        int month = ca.get(Calendar.MONTH) + 1;
        //日期
        int day = ca.get(Calendar.DATE);
        String date = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day);
        HisStart hisStart = new HisStart(date, 0, 0, startPosition,
                startPosition, startName, "", "");
        NaviPoi.getInstance().hisStartAdd(hisStart);
    }

    /**
     * POI中输入提示，反向地理查询回调
     */
    public static void PoiSearchFinishNotify(int result, int taskId) {
        // While a reverse-geocoding listener is registered, the tips listener is never called,
        // even if it is set. A nonzero result becomes true and 0 becomes false. taskId is passed
        // through unchanged.
        if (mReverseGeoSearchFinishListener != null) {
            mReverseGeoSearchFinishListener.poiSearchFinish(result != 0, taskId);
        } else if (mTipsSearchFinishListener != null) {
            mTipsSearchFinishListener.poiSearchFinish(result != 0, taskId);
        }
    }

    /**
     * POI查询回调,结束发出通知
     */
    public static void SearchFinishNotify(int result) {
        // Each completion goes to only one of the four search listeners, picked in the fixed order
        // cross, around, class, name. For example, with both class and name listeners registered,
        // only the class listener hears it.
        if (mCrossSearchListener != null) {//路口搜索
            mCrossSearchListener.searchFinish(result);
        } else if (mAroundSearchListener != null) {
            mAroundSearchListener.searchFinish(result);
        } else if (mClassSearchListener != null) {
            mClassSearchListener.searchFinish(result);
        } else if (mNameSearchListener != null) {
            mNameSearchListener.searchFinish(result);
        }

        // Checked separately from the chain above, so the TTS around-search listener also gets the
        // same raw result int.
        if (mTtsArndSearchListener != null) {//TTS播报专用附近搜索
            mTtsArndSearchListener.searchFinish(result);
        }
        // Printed to standard output on every call, whether or not any listener is registered.
        System.out.println("MNaviPoi SearchFinishNotify");
    }

    /**
     * 充电桩添加回调
     */
    public static void AddChargePileNotify(int result) {
        // Does nothing when no charge pile listener is registered. Otherwise the result int is
        // forwarded unchanged.
        if (mAddChargePileListener != null) {
            mAddChargePileListener.AddChargePileNotify(result);
        }
    }

    /**
     * 注册充电桩添加监听机
     */
    public void registerAddChargePileListener(IAddChargePileListener chargePileListener) {
        // Writes the static field through this. Since the field is static, this replaces any
        // earlier listener, and AddChargePileNotify reads the same slot.
        this.mAddChargePileListener = chargePileListener;
    }

    /**
     * 注销充电桩添加监听机
     */
    public void unregisterAddChargePileListener() {
        // After this, AddChargePileNotify drops results until a new listener is registered.
        this.mAddChargePileListener = null;
    }

    /**
     * 注册周边POI搜索监听机
     */
    public void registerAruondSearch(ISearchFinishListener listener) {
        // Replaces any earlier around listener. While set, it outranks the class and name
        // listeners in SearchFinishNotify, but not the cross listener.
        this.mAroundSearchListener = listener;
    }

    /**
     * 注销周边POI搜索监听机
     */
    public void unregisterAroundSearch() {
        // Clearing this slot lets a registered class or name listener receive completions again.
        this.mAroundSearchListener = null;
    }

    /**
     * 注册TtsArnd搜索监听机
     */
    public void registerTtsArndSearch(ISearchFinishListener listener) {
        // The TTS slot does not compete with the other search listeners. It is notified whenever
        // it is non-null.
        this.mTtsArndSearchListener = listener;
    }

    /**
     * 注销TtsArnd搜索监听机
     */
    public void unregisterTtsArndSearch() {
        // After clearing, SearchFinishNotify still notifies the chosen search listener.
        this.mTtsArndSearchListener = null;
    }

    /**
     * 注册分类搜索监听机
     */
    public void registerClassSearch(ISearchFinishListener listener) {
        // The class listener is notified only when neither the cross nor the around listener is
        // set.
        this.mClassSearchListener = listener;
    }

    /**
     * 注册反向地理查询监听器
     */
    public void registerReverseGeo(IPoiSearchFinishListener listener) {
        // While this listener is set, PoiSearchFinishNotify calls it alone and skips the tips
        // listener.
        this.mReverseGeoSearchFinishListener = listener;
    }

    /**
     * 解注册反向地理查询监听器
     */
    public void unregisterReverseGeo() {
        // After clearing, a registered tips listener starts receiving PoiSearchFinishNotify calls.
        this.mReverseGeoSearchFinishListener = null;
    }

    /**
     * 注册输入提示查询监听器
     */
    public void registerTips(IPoiSearchFinishListener listener) {
        // Notified only while no reverse-geocoding listener is registered.
        this.mTipsSearchFinishListener = listener;
    }

    /**
     * 解注册输入提示查询监听器
     */
    public void unregisterTips() {
        this.mTipsSearchFinishListener = null;
    }

    /**
     * 注销分类搜索监听机
     */
    public void unregisterClassSearch() {
        // Clearing lets a registered name listener receive completions, provided the cross and
        // around slots are empty.
        this.mClassSearchListener = null;
    }

    /**
     * 注册名称搜索监听机
     */
    public void registerNameSearch(ISearchFinishListener listener) {
        // The name listener is last in SearchFinishNotify's order. It is notified only when the
        // cross, around and class slots are all null.
        this.mNameSearchListener = listener;
    }

    /**
     * 注销名称搜索监听机
     */
    public void unregisterNameSearch() {
        // With the name slot empty too, search completions reach only the TTS listener, if one is
        // set.
        this.mNameSearchListener = null;
    }

    /**
     * 注册路口搜索监听机
     */
    public void registerCrossSearch(ISearchFinishListener listener) {
        // Registering a cross listener diverts every completion away from the around, class and
        // name listeners until unregisterCrossSearch is called.
        this.mCrossSearchListener = listener;
    }

    /**
     * 注销路口搜索监听机
     */
    public void unregisterCrossSearch() {
        // Frees the first priority slot, so the around, class or name listener is chosen again.
        this.mCrossSearchListener = null;
    }


    /**
     * 获取指定位置所在城市
     */
    public SdbDistDesc getCityByPos(GeoLocation pos) {
        // First finds the lowest district at pos, passing Longitude as centX and Latitude as
        // centY. It then moves up one level with getDistUpper, and the district one level above
        // the lowest is returned as the city. If the first lookup yields null, getDistUpper is
        // skipped and null is returned.
        SdbDistDesc distDesc = NaviPoi.getInstance().getLowestDistByPos(pos.Longitude, pos.Latitude);
        if (distDesc != null)
            distDesc = NaviPoi.getInstance().getDistUpper(distDesc.code);
        return distDesc;
    }

    /**
     * 获取当前车辆所在城市
     */
    public SdbDistDesc getCarCity() {
        // Same two-step lookup as getCityByPos, but it reads the pos field of NaviNit's match
        // result directly instead of calling getPos().
        NITMatchResult nitMatchResult = NaviNit.getInstance().getMatchResult();
        SdbDistDesc distDesc = NaviPoi.getInstance().getLowestDistByPos(
                nitMatchResult.pos.Longitude, nitMatchResult.pos.Latitude);
        if (distDesc != null)
            distDesc = NaviPoi.getInstance().getDistUpper(distDesc.code);
        return distDesc;
    }

    /**
     * 获取当前车辆所在最低级行政区
     */
    public SdbDistDesc getCarCountry() {
        // Stops after the first step and returns the lowest district itself, not its upper level.
        // Returns null when getLowestDistByPos does.
        NITMatchResult nitMatchResult = NaviNit.getInstance().getMatchResult();
        SdbDistDesc distDesc = NaviPoi.getInstance().getLowestDistByPos(
                nitMatchResult.pos.Longitude, nitMatchResult.pos.Latitude);
        return distDesc;
    }

    /**
     * 保存历史输入信息(目的地历史)
     */
    public void saveInputTextHistory(String text) {
        // The new id is one more than the id of the record at index 0. For example, id 7 there
        // gives id 8.
        int hisIdCount = NaviPoi.getInstance().hisDestGetBySN(0).id;
        // Every saved input text gets this same name kind, 0xEFFF (61439).
        int nameKind = 0xEFFF;
        int id = hisIdCount + 1;
        // 用递增的id填充坐标
        GeoLocation position = new GeoLocation();
        // Continuing the example, the entry gets position (8, 8), so successive saved texts carry
        // different coordinates.
        position.Latitude = id;
        position.Longitude = id;
        // Only the text, the name kind and the id-filled position carry data. The other arguments
        // are zeros and empty strings, and the same position object fills both position arguments.
        HisDest hisDest = new HisDest(0, "", nameKind, 0, position,
                position, text, "", "");
        NaviPoi.getInstance().hisDestAdd(hisDest);
    }


    /**
     * 添加(结构体为SdbChangingPile)自定义人力充电桩
     */
    public native int addCustomChargingPile(SdbChangingPile chargePile);

    /**
     * 周边搜索
     */
    public native void aroundQuery(String sKey, int[] kindCode, int radius, int searchKind, boolean isKeepLast, GeoLocation location);

    /**
     * <p>Title: candRelease</p>
     * <p>Description: 关键字检索完成之后要调用这个释放</p>
     */
    public native void candRelease();

    /**
     * 城市内关键字搜索
     */
    public native void cityQuery(long cityId, String sKey, boolean isKeepLast, boolean isKeepDistrict, boolean isAreaRestrict, long centerX, long centerY);

    /**
     * 分类搜索
     */
    public native void classQuery(long cityId, int[] kindCode, long centerX, long centerY);

    /**
     * 添加地址常用地
     *
     * @param index   列表索引编号
     * @param locuses 保存的常用地
     */
    public native void commlocAddrAdd(int index, CommLocus locuses);

    /**
     * 根据编号获取地址常用地
     *
     * @param index 根据获取的编号索引
     * @return CommLocus
     * 返回常用地点
     */
    public native CommLocus commlocAddrGetByNo(int index);

    /**
     * 修改地址常用地
     *
     * @param index   修改指定编号索引
     * @param locuses 传入欲修改的数据
     */
    public native void commlocAddrModify(int index, CommLocus locuses);

    /**
     * 根据编号删除地址常用地
     *
     * @param no 删除指定编号
     */
    public native void commlocAddrRemove(int no);

    /**
     * 添加公司地址地点
     *
     * @param locuses 保存的常用地
     */
    public native void commlocCompanyAdd(CommLocus locuses);

    /**
     * 获取公司地址地点
     *
     * @return CommLocus
     */
    public native CommLocus commlocCompanyGet();

    /**
     * 删除公司地址地点
     */
    public native void commlocCompanyRemove();

    /**
     * 添加家的地址地点
     *
     * @param locuses 添加指定的常用地
     */
    public native void commlocHomeAdd(CommLocus locuses);

    /**
     * 获取家的地址地点
     *
     * @return CommLocus返回一个常用地点结构体
     */
    public native CommLocus commlocHomeGet();

    /**
     * 删除家的地址地点
     */
    public native void commlocHomeRemove();

    /**
     * <p>Title: crossInfoQuery</p>
     * <p>Description: 获取当前道路所有的路口</p>
     *
     * @param distId 区域编号
     * @return int
     */
    public native int crossInfoQuery(int distId);

    /**
     * <p>Title: crossQuery</p>
     * <p>Description: 搜索对应的路口</p>
     *
     * @param posId 路的ID号
     * @param isSort 搜索到的结果是否排序，参数为true 的时候进行排序，否则不进行排序
     * @return int
     */
    public native int crossQuery(int posId, boolean isSort);

    /**
     * <p>Title: crossQueryAnsy</p>
     * <p>Description: 异步路口搜索</p>
     *
     * @param roadId 路ID
     * @return int
     */
    public native int crossQueryAnsy(int roadId);


    /**
     * (人力充电桩)删除一条自定义人力充电桩
     */
    public native void delCustomChargingPile(int index);


    /**
     * 显示3D建筑
     */
    public native void disp3DBuilding(int index);


    /**
     * 通过行政区关键字搜索候选
     */
    public native int distCandQuery(long cityId, String sKey, boolean isSort);


    /**
     * 按关键字搜索行政区
     */
    public native void distSrchByKeyword(String sKey, boolean isGlobal, boolean isSort);

    /**
     * 添加电子眼
     */
    public native void eeyeAdd(EEye eeye);

    /**
     * 通过编号获取指定电子眼
     */
    public native EEye eeyeGetBySN(int index);


    /**
     * 获取电子眼数
     */
    public native int eeyeGetCount();


    /**
     * 获取电子眼开关，（是否语音播报电子眼）
     */
    public native boolean eeyeGetOption();


    /**
     * 修改电子眼
     */
    public native void eeyeModify(EEye eeye);


    /**
     * 删除指定电子眼
     */
    public native void eeyeRemove(int index);


    /**
     * 删除全部电子眼
     */
    public native void eeyeRemoveAll();


    /**
     * 设定电子眼开关，（是否语音播报电子眼）
     */
    public native void eeyeSetOption(boolean isOn);


    /**
     * 获取指定编号的3D建筑
     */
    public native Sdb3DBuildRec get3DBuildingByIdx(int i);

    /**
     * 获取3D建筑的总个数
     */
    public native int get3DBuildingCount();


    /**
     * 获取城市内3D建筑列表
     */
    public native void get3DBuildingList(int distid);


    /**
     * 获取指定编号的3D城市
     */
    public native SdbDistDesc get3DCityByIdx(int index);


    /**
     * 获取3D城市数量
     */
    public native int get3DCityCount();

    /**
     * 获取3D城市列表
     */
    public native void get3DCityList();


    /**
     * 周边搜索获取结果列表
     */
    public native SdbPoiRec[] getAroundRes(int posNo, int count);


    /**
     * 周边搜索获取指定编号结果
     */
    public native SdbPoiRec getAroundResByIdx(int no);


    /**
     * 获取周边搜索结果个数
     */
    public native int getAroundResCount();


    /**
     * 通过id获取充电桩
     */
    public native SdbChangingPile getChargePileById(int id);


    /**
     * 获取指定编号的人力充电桩
     */
    public native SdbChangingPile getChargingPileByIdx(int index);


    /**
     * 获取范围查询结果中指定编号的人力充电桩
     */
    public native SdbChangingPile getChargingPileByRectByIdx(int index);


    /**
     * 获取范围查询的人力充电桩总个数
     */
    public native int getChargingPileByRectCount();


    /**
     * 通过指定索引，获取城市搜索结果集
     */
    public native SdbPoiRec getCityResByIdx(int index);

    /**
     * 获取城市搜索结果代码
     */
    public native int getCityResCode();

    /**
     * 获取城市搜索结果个数
     */
    public native int getCityResCount();

    /**
     * 分类搜索，获取列表
     */
    public native SdbPoiRec[] getClassRes(int listNo, int count);


    /**
     * 分类搜索，获取指定编号poi
     */
    public native SdbPoiRec getClassResByIdx(int index);


    /**
     * 分类搜索，获取搜索结果数目
     */
    public native int getClassResCount();

    /**
     * 获取指定编号的路口
     */
    public native SdbPoiRec getCrossByIdx(int posId);

    /**
     * 获取路口个数
     */
    public native int getCrossCount();


    /**
     * <p>Title: getCrossInfo</p>
     * <p>Description: 获取路口信息</p>
     *
     * @param startNo 开始编号
     * @param count   要取多少个路口
     * @return SdbPoiCrossRec[] 返回路口数据
     */
    public native SdbPoiCrossRec[] getCrossInfo(int startNo, int count);

    /**
     * 根据编号获取详细路口信息
     * <p>Title: getCrossResByIdx</p>
     * @param no
     * @return SdbPoiCrossRec
     */
    public native SdbPoiCrossRec getCrossResByIdx(int no);

    /**
     * 获取路口数目
     * <p>Title: getCrossResCount</p>
     * @return int
     */
    public native int getCrossResCount();

    /**
     * 通过编号获取自定义人力充电桩数据
     */
    public native SdbChangingPile getCustomChargingPileByIdx(int index);

    /**
     * 获取默认行政区
     */
    public native int getDefaultDistrict();

    /**
     * 获取显示的POI类型集合
     */
    public native SdbKindDesc[] getDispPoi();

    /**
     * 通过行政区编码获取行政区
     */
    public native SdbDistDesc getDistByCode(long cityId);

    /**
     * 获取指定编号的行政区
     */
    public native SdbDistDesc getDistByIdx(int index);

    /**
     * 获取行政区搜索候选项
     */
    public native SdbPoiRec getDistCandByIdx(int index);

    /**
     * 获取行政区搜索候选项个数
     */
    public native int getDistCandCount();

    /**
     * 获取行政区搜索候选项列表
     */
    public native SdbPoiRec[] getDistCandRes(int listNo, int count);

    /**
     * 获取行政区的总个数
     */
    public native int getDistCount();


    /**
     * 获取下级行政区列表
     */
    public native SdbDistDesc[] getDistLower(long cityId);


    /**
     * 获取全省列表
     */
    public native SdbDistDesc[] getDistProv();


    /**
     * 获取上级行政区
     */
    public native SdbDistDesc getDistUpper(long cityId);

    /**
     * 推荐词集合
     */
    public native SdbPoiRec[] getDistsrhCandResWord();

    /**
     * 根据编号获取推荐词集合中的成员
     */
    public native SdbPoiRec getDistsrhCandResWordByIdx(int index);

    /**
     * 返回关键字搜索地址中的推荐词
     */
    public native String getDistsrhCandWord(long cityId, String sKey, boolean isGlobal, boolean isSingle);

    /**
     * 获取行政区全名称
     */
    public native String getFullName(long cityId);

    /**
     * 获取指定位置所在的最低级行政区
     */
    public native SdbDistDesc getLowestDistByPos(long centX, long centY);


    /**
     * 获取对应kindcode的显示状态
     */
    public native int getPoiDispKind(int kindCode, boolean isFirst);


    /**
     * POI_KIND1的分类获取，例如餐饮/酒店等
     */
    public native SdbKindDesc[] getPoiKindBig();

    /**
     * POI_KIND2的分类获取
     */
    public native SdbKindDesc[] getPoiKindLow(int kindCode);

    /**
     * 获取POI数量记录个数
     */
    public native int getPoiNumCount();

    /**
     * 获取指定编号的POI数量记录
     */
    public native SdbPoiNumRec getPoiNumRec(int index);


    /**
     * <p>Title: getReverseGeo</p>
     * <p>Description: 获取反向地理查询结果</p>
     * @return RevGeo 返回查询结果
     */
    public native RevGeo getReverseGeo();


    /**
     * 获取输入提示推荐代码
     */
    public native int getTipsRecommCode();

    /**
     * 获取输入提示的搜索结果
     */
    public native SdbPoiRec getTipsResByIdx(int index);

    /**
     * 获取输入提示结果个数
     */
    public native int getTipsResCount();

    /**
     * 添加历史路线
     */
    public native void hisCourseAdd(HisCourse curse);

    /**
     * 通过编号获取历史路线
     */
    public native HisCourse hisCourseGetBySN(int index);

    /**
     * 返回历史路线的总个数
     */
    public native int hisCourseGetCount();

    /**
     * 删除指定路线历史
     */
    public native void hisCourseRemove(int index);

    /**
     * 删除全部路线历史
     */
    public native void hisCourseRemoveAll();

    /**
     * 添加目的地历史
     */
    public native void hisDestAdd(HisDest dest);

    /**
     * 通过编号获取目的地址历史
     */
    public native HisDest hisDestGetBySN(int index);

    /**
     * 获取目的地历史个数
     */
    public native int hisDestGetCount();

    /**
     * 删除指定编号的目的地历史
     */
    public native void hisDestRemove(int index);

    /**
     * 删除全部目的地历史
     */
    public native void hisDestRemoveAll();

    /**
     * 添加起点历史
     */
    public native void hisStartAdd(HisStart curse);

    /**
     * 通过编号获取指定起点历史
     */
    public native HisStart hisStartGetBySN(int index);

    /**
     * 获取起点历史个数
     */
    public native int hisStartGetCount();

    /**
     * 删除指定编号历史
     */
    public native void hisStartRemove(int index);

    /**
     * 删除全部起点历史
     */
    public native void hisStartRemoveAll();

    /**
     * Takes a center as a pair of longs, like cityQuery and classQuery, whereas reverseGeoQuery
     * takes ints.
     */
    public native boolean isCustomChargingPileExist(long centerX,long centerY);


    /**
     * 检查指定POI类型是否显示(isBig 是否为大类)
     */
    public native boolean isDispPoi(int KindCode,boolean isBig);

    /**
     * 添加标注信息
     */
    public native void markAdd(Mark mark);

    /**
     * 获取指定编号的标注信息
     */
    public native Mark markGetBySN(int i);

    /**
     * 获取标注信息的个数
     */
    public native int markGetCount();


    /**
     * 获取标注开关（标注是否有语音播报功能）
     */
    public native boolean markGetOption();


    /**
     * 修改标注信息
     */
    public native void markModify(Mark mark);

    /**
     * 删除指定标注
     */
    public native void markRemove(int index);


    /**
     * 删除全部标注
     */
    public native void markRemoveAll();

    /**
     * 设置标注开关（标注是否有语音播报功能）
     */
    public native void markSetOption(boolean isOn);


    /**
     * <p>Title: queryChargingPile</p>
     * <p>Description: 查询指定行政区充电桩信息</p>
     *
     * @param district 行政区编号
     * @return int
     */
    public native int queryChargingPile(int district);


    /**
     * <p>Title: queryChargingPileByRect</p>
     * <p>Description: 查询指定范围内充电桩信息</p>
     *
     * @param center   中心点
     * @param minRange 最小范围
     * @param maxRange 最大范围
     * @return int 实际查询到的数量
     */
    public native int queryChargingPileByRect(GeoLocation center, int minRange, int maxRange);

    /**
     * <p>Title: queryCustomChargingPile</p>
     * <p>Description: 查询自定义充电桩</p>
     *
     * @return int 实际查询到的数量
     */
    public native int queryCustomChargingPile();

    /**
     * <p>Title: releaseAroundRes</p>
     * <p>Description: 周边搜索结果释放</p>
     */
    public native void releaseAroundRes();


    /**
     * 城市搜索结果释放
     */
    public native void releaseCityRes();


    /**
     * 分类查询结果释放
     */
    public native void releaseClassRes();

    /**
     * 行政区搜索候选结果释放
     */
    public native void releaseDistCandRes();

    /**
     * 输入提示结果释放
     */
    public native void releaseTipsRes();

    /**
     * 反向地理编码
     */
    public native void reverseGeoQuery(int centerX, int centerY);

    /**
     * <p>Title: setDispPoi</p>
     * <p>Description: 设置是否显示指定类型POI</p>
     *
     * @param kind 类型值
     * @param big  表示kind是大类还是小类, 即POI_KIND1和POI_KIND2, true表示POI_KIND1
     * @param show true表示显示,flase表示隐藏
     */
    public native void setDispPoi(int kind, boolean big, boolean show);

    /**
     * <p>Title: setDispPoiAll</p>
     * <p>Description: 设置所有POI显示或隐藏</p>
     *
     * @param show true表示显示,flase表示隐藏
     */
    public native void setDispPoiAll(boolean show);

    /**
     * 设置排序方式
     */
    public native void setSortKind(int posNo, int sortKind);

    /**
     * 测试接口
     */
    public native int testpoi();


    /**
     * 输入提示查询
     *
     * @param sKey      输入的关键字
     * @param searchKey 关键字匹配度
     * @param countryNo
     * @param countryId
     */
    public native void tipsQuery(String sKey, int searchKey, long countryNo, long countryId);

}
