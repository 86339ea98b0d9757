/*
 * Wraps the navigation engine's guidance singleton behind one app-wide object. init obtains the
 * engine, sizes its magnified-junction image, starts text-to-speech and registers the engine
 * callbacks. Each callback converts engine data into this package's types and forwards it through
 * onNaviChange as an integer event code plus payload to the single OnGuideEventListener. Query
 * methods (remaining trip, route points, traffic segments, guidance points) pull from the same
 * engine on demand and return null, 0 or false while the engine is absent. A private LinearLayout
 * subclass draws lane arrows from a sprite asset into a Bitmap that travels with lane events. Call
 * init before setGidOption, because setGidOption uses the engine and the lane view without null
 * checks.
 */
package com.talrirex.minenavi.navi;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrirex.minenavi.MineNaviMain;
import com.talrirex.minenavi.common.GeoPoint;
import com.talrirex.minenavi.common.JamPath;
import com.talrirex.minenavi.route.RoutePlanOption;
import com.talrirex.minenavi.route.RouteSwLink;
import com.talrirex.minenavi.tts.TTSProvider;
import com.lantario.minenavi.MNaviCus;
import com.lantario.minenavi.MNaviGid;
import com.lantario.minenavi.MNaviNit;
import com.lantario.minenavi.comm.GeoLoc;
import com.lantario.minenavi.comm.SwLink;
import com.lantario.minenavi.cus.CusOption;
import com.lantario.minenavi.cus.CusPos;
import com.lantario.minenavi.cus.CusRemain;
import com.lantario.minenavi.gid.GidEEye;
import com.lantario.minenavi.gid.GidMag;
import com.lantario.minenavi.gid.OnArriveListener;
import com.lantario.minenavi.gid.OnCusArrowUpdateListener;
import com.lantario.minenavi.gid.OnEEyeUpdateListener;
import com.lantario.minenavi.gid.OnLaneUpdateListener;
import com.lantario.minenavi.gid.OnMagUpdateListener;
import com.lantario.minenavi.gid.OnRerouteListener;
import com.lantario.minenavi.gid.OnRoadNameChangeListener;
import com.lantario.minenavi.gid.OnTmcUpdateListener;
import com.lantario.minenavi.gid.OnVoicePlayListener;
import com.lantario.minenavi.nit.GpsData;
import com.lantario.minenavi.nit.MatchRes;
import com.lantario.minenavi.nit.OnNitUpdateListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MineNaviGuide {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile MineNaviGuide guide;

    /**
     * The same token is passed to setGuideInited by both init and clean, so both calls must use
     * this one value.
     */
    private final String GuideInitedKey = "NIHHIOK9uXVsFcvIwuKatUGLjzD8UaSY";
    /**
     * Obtained only in init and null until then, which is why most public getters test it and fall
     * back to null, 0 or false.
     */
    private MNaviGid mNaviGid;//sdk引擎
    /**
     * demo速度，数字越小，速度越高
     * 低速
     */
    public static final int DEMO_SPEED_low = 4;
    /**
     * 中速
     */
    public static final int DEMO_SPEED_Middle = 2;
    /**
     * 高速
     */
    public static final int DEMO_SPEED_high = 1;


    /**
     * Retained only in source; it marks the int parameter of setDemoSpeed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DEMO_SPEED{}

    /**
     * Holds the last object given to setGidOption, or a default created lazily by getGidOption;
     * clean drops it.
     */
    private GidOption gidOption;//导航参数
    /**
     * Recreated on every init call, so lane styling applied through setGidOption is lost if init
     * runs again; makeGidLane renders lane images through it.
     */
    private NaviLandView naviLandView;//车道转向
    /**
     * The only receiver of guidance events; while it is null, onNaviChange discards every event.
     */
    private OnGuideEventListener naviListener;//导航监听事件
    /**
     * Keeps the last converted camera, so the "no camera" event (16) carries the previous value
     * rather than null.
     */
    private GidCamera gidCamera;//电子眼信息
    /**
     * Engine link objects from the current route that matched the caller's list in
     * setGidCusSwLinkList; getGidPointBySwLink returns null until this holds at least one link.
     */
    private List<SwLink> swLinks = null;//自定义路段

    /**
     * mag图片大小
     */
    private int BITMAP_WIDTH = 1000;
    /**
     * Default size for the magnified image, applied once when init first obtains the engine;
     * setGidOption later replaces it with dfmWidth and dfmHeight.
     */
    private int BITMAP_HEIGHT = 400;



    private MineNaviGuide(){}

    /**
     * 单例
     */
    public static MineNaviGuide getInstance(){
        // The unsynchronized test skips the lock once the instance exists; the second test inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (guide == null){
            synchronized (MineNaviGuide.class){
                if (guide == null){
                    guide = new MineNaviGuide();
                }
            }
        }
        return guide;
    }



    /**
     * Can run more than once: the engine is fetched only on the first call, but the callbacks are
     * registered again and a new lane view is built on every call. The guide is flagged
     * initialized only at the end, after every listener is in place.
     */
    public void init(Context context) {

        // Only the first call applies the default image size, so a later init does not undo a size
        // set through setGidOption.
        if (mNaviGid == null) {
            mNaviGid = MNaviGid.getInstance();
            //mag放大图大小
            mNaviGid.setMagSize(BITMAP_WIDTH, BITMAP_HEIGHT);
        }
        TTSProvider.getInstance().init(context);

        //注册到达目的地事件回调
        mNaviGid.setOnArriveListener(new OnArriveListener() {
            @Override
            public void arrived(int i) {
                // The engine's int argument is forwarded unchanged as the payload of event 5.
                onNaviChange(5,i);
            }
        });
        mNaviGid.setOnGEEyeUpdateListener(new OnEEyeUpdateListener() {
            @Override
            public void eeyeUpdate(boolean b) {
                // When b is true the current camera is read and converted, and event 17 carries
                // the new object. A null camera, any exception during conversion, or b false all
                // send event 16 with whatever gidCamera already holds.
                if (b) {
                    GidEEye gidEEye = mNaviGid.getGidEEye();
                    if (gidEEye == null) {
                        onNaviChange(16,gidCamera);
                        return;
                    }
                    try {
                        gidCamera = new GidCamera();
                        // Remaps the engine's kind codes to this package's codes; for example
                        // engine kind 4 becomes 1, and any kind outside 1..5 becomes -1.
                        switch (gidEEye.kind) {
                            case 1:
                                gidCamera.kind = 3;
                                break;
                            case 2:
                                gidCamera.kind = 5;
                                break;
                            case 3:
                                gidCamera.kind = 4;
                                break;
                            case 4:
                                gidCamera.kind = 1;
                                break;
                            case 5:
                                gidCamera.kind = 2;
                                break;
                            default:
                                gidCamera.kind = -1;
                        }
                        gidCamera.limitSpeed = gidEEye.limitSpeed;
                        // Latitude and longitude are copied into a new GeoPoint; a null engine
                        // position stays null.
                        gidCamera.pos = gidEEye.pos == null ? null : new GeoPoint(gidEEye.pos.latitude, gidEEye.pos.longitude);
                        onNaviChange(17, gidCamera);
                    } catch (Exception e) {
                        onNaviChange(16,gidCamera);
                    }
                } else {
                    onNaviChange(16,gidCamera);
                }
            }
        });
        //注册拥堵状态改变监听
        mNaviGid.setOnTmcUpdateListener(new OnTmcUpdateListener() {
            @Override
            public void tmcCusUpdate() {
                // Only the route-level traffic update is forwarded, as event 11 with no payload;
                // tmcUpdate below does nothing.
                onNaviChange(11,null);
            }

            @Override
            public void tmcUpdate() {

            }
        });
        //注册车到路口诱导更新事件
        mNaviGid.setOnGLaneUpdateListener(new OnLaneUpdateListener() {
            @Override
            public void laneUpdate(boolean b) {
                // True sends event 8 with the result of makeGidLane, which is null when the lane
                // count is outside 2..6; false sends event 18 with no payload.
                if (b){
                    GidLane gidLane = makeGidLane();
                    onNaviChange(8,gidLane);
                }else {
                    onNaviChange(18,null);
                }
            }
        });
        //注册路口放大图更新事件
        mNaviGid.setOnMagUpdateListener(new OnMagUpdateListener() {
            @Override
            public void magUpdate(boolean b) {
                // Event 7 fires only when the engine returns an image object whose bitmap is
                // non-null; the bitmap reference is shared, not copied. A null image, a null
                // bitmap or b false all send event 6 with no payload.
                if (b) {
                    com.lantario.minenavi.gid.GidMag gidMag = mNaviGid.getGidMag();
                    GidDFM gidDFM = null;
                    if (gidMag != null) {
                        gidDFM = new GidDFM();
                        gidDFM.dfmBmp = gidMag.magBmp;
                        gidDFM.maxDist = gidMag.maxDist;
                        gidDFM.restDist = gidMag.restDist;
                        gidDFM.title = gidMag.title;
                    }
                    if (gidDFM != null && gidDFM.dfmBmp != null) {
                        onNaviChange(7,gidDFM);
                    } else {
                        onNaviChange(6,null);
                    }
                } else {
                    onNaviChange(6,null);
                }
            }
        });
        //注册偏航重算监听
        mNaviGid.setOnRerouteListener(new OnRerouteListener() {
            @Override
            public void rerouteStart() {

            }

            @Override
            public void rerouteFinish(int i, int i1) {
                // i equal to 0 sends event 9 and any other value sends event 10, each with a text
                // payload. i1 is read as bit flags: on success only bit 1 is tested, and on
                // failure bit 2 is tested before bit 4, so i1 = 6 yields the start-point message.
                if (i == 0){
                    if ((i1 & 1) == 1){
                        onNaviChange(9,"算路成功，已帮您规避了限行区域");
                    }else {
                        onNaviChange(9,"算路成功");
                    }
                }else{
                    if ((i1 & 2) == 2){
                        onNaviChange(10,"算路失败，起点在限行区域内");
                    }else if ((i1 & 4) == 4){
                        onNaviChange(10,"算路失败，终点在限行区域内");
                    }else {
                        onNaviChange(10,"算路失败");
                    }
                }
            }
        });
        //注册自定义路线更新监听
        mNaviGid.setCusArrowUpdateListener(new OnCusArrowUpdateListener() {
            @Override
            public void cusArrowUpdate() {
                // A null or empty list from the engine sends event 4 with no payload; otherwise
                // event 3 carries the points converted to GeoPoint in the engine's order.
                final List<GeoLoc> allLatLngs = mNaviGid.getGidCusArrowPosList();
                if (allLatLngs != null && allLatLngs.size() > 0) {
                    List<GeoPoint> geoLatLngs = new ArrayList<>();
                    if (allLatLngs != null && allLatLngs.size() > 0){
                        for (GeoLoc loc : allLatLngs){
                            geoLatLngs.add(new GeoPoint(loc.latitude,loc.longitude));
                        }
                    }
                    onNaviChange(3,geoLatLngs);
                } else {
                    onNaviChange(4,null);
                }
            }
        });
        //注册导航语音事件回调
        mNaviGid.setOnVoicePlayListener(new OnVoicePlayListener() {
            @Override
            public void playNaviVoice(String s) {
                // The listener receives the text as event 12 before speech starts. Text containing
                // 到达 goes to the startSpeak overload with true; all other text goes to the
                // one-argument overload.
                onNaviChange(12,s);
                if (!s.contains("到达")){
                    TTSProvider.getInstance().startSpeak(s);
                }else{
                    TTSProvider.getInstance().startSpeak(s, true);//到达语音打断
                }

            }
        });
        //注册道路名称更新事件
        mNaviGid.setOnRoadNameChangeListener(new OnRoadNameChangeListener() {
            @Override
            public void roadNameUpdate() {
                // The road name is read from the engine at each callback and sent as event 20, and
                // it may be null.
                String roadName = mNaviGid.getCarRoadName();
                onNaviChange(20,roadName);
            }
        });
        //注册gps更新事件
        initGps();

        // Its constructor loads the default lane sprite; if the asset cannot be opened, the error
        // is only printed and the lane tiles stay null.
        naviLandView = new NaviLandView(context, null);
        // Marks the guide initialized only after all callbacks and the lane view exist.
        MineNaviMain.getInstance().setGuideInited(true, GuideInitedKey);
    }

    /**
     * 获得自定义路段link集合
     * @return
     */
    public List<RouteSwLink> getGidPointInSwLinkList(){
        // Returns null, not an empty list, when the engine has no links or the call throws; a
        // single link that fails to convert is skipped and the rest are kept.
        List<RouteSwLink> list = null;
        try {
            List<SwLink> swLinkList = mNaviGid.getGidPointInSwLinkList();

            if (swLinkList != null && swLinkList.size() > 0){
                list = new ArrayList<>();
                for(SwLink swLink:swLinkList){
                    try{
                        list.add(new RouteSwLink(swLink.meshCode,swLink.dir,swLink.swLinkId));
                    }catch (Exception e){}
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 自定义路段加入
     * @param customs
     */
    public void setGidCusSwLinkList(List<RouteSwLink> customs){
        // A null or empty customs list returns without touching swLinks, so an earlier selection
        // stays. Otherwise the selection is rebuilt from the route's current links, keeping each
        // engine link whose meshCode, dir and swLinkId all equal some custom entry. The result
        // follows route order, and a custom entry listed twice adds its link twice.
        if (customs != null && customs.size() > 0){
            if (swLinks == null){
                swLinks = new ArrayList<>();
            }
            swLinks.clear();
            try{
                List<SwLink> swLinkList = mNaviGid.getGidPointInSwLinkList();
                if (swLinkList != null && swLinkList.size() > 0){
                    for (SwLink swLink : swLinkList){
                        for (RouteSwLink custom : customs){
                            if (swLink.meshCode == custom.meshCode && swLink.dir == custom.dir
                                    && swLink.swLinkId == custom.swLinkId){
                                swLinks.add(swLink);
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * 偏航重算
     * @param avoid
     * @param routePlanOption 算路参数
     */
    public void activeReroute(List<RouteSwLink> avoid,RoutePlanOption routePlanOption){
        // Nothing happens for a null or empty avoid list; in other cases routePlanOption must not
        // be null. Bit 1 of the avoid type sets isAvoidTraffic and bit 2 sets isAvoidFreey, so 3
        // sets both and 0 clears both. The calculation preference goes through transformCalcCond
        // before the rerouting calculation starts with a null second argument.
        if (avoid != null && avoid.size() > 0){
            CusOption cusOption = new CusOption();
            int avoidType = routePlanOption.getAvoidRoadType();
            if ((avoidType & 1) == 1){
                cusOption.isAvoidTraffic = true;
            }else {
                cusOption.isAvoidTraffic = false;
            }
            if ((avoidType & 2) == 2){
                cusOption.isAvoidFreey = true;
            }else{
                cusOption.isAvoidFreey = false;
            }
            cusOption.isMutilCus = false;
            cusOption.calcCond = transformCalcCond(routePlanOption.getCalcCond());
            cusOption.carNumber = routePlanOption.getCarNumber();
            cusOption.isReroute = true;
            List<SwLink> swLinks = new ArrayList<>();
            for (RouteSwLink routeSwLink : avoid){
                swLinks.add(new SwLink(routeSwLink.meshCode,routeSwLink.dir,routeSwLink.swLinkId));
            }
            cusOption.setAvoidSwLinkList(swLinks);
            MNaviCus.getInstance().startCalcCus(cusOption,null);
        }
    }

    /**
     * 获得距离自定义路段特定距离的路口
     * @param distance
     * @return
     */
    public List<GidPoint> getGidPointBySwLink(int distance){
        // Returns null until setGidCusSwLinkList has stored matches. For each route link the
        // engine computes a point at the given distance, and only points whose link appears in
        // swLinks are converted. Null points, points without an inSwLink and points at distance 0
        // or less are skipped, and the result is null rather than empty when none remain.
        List<GidPoint> gidPointList = null;
        if (swLinks != null && swLinks.size() > 0){
            //符合规避的点
            List<com.lantario.minenavi.gid.GidPoint> chooseList = new ArrayList<>();
            //符合规避的点和非规避的点
            List<com.lantario.minenavi.gid.GidPoint> allList = new ArrayList<>();
            List<SwLink> swLinkList = mNaviGid.getGidPointInSwLinkList();
            if (swLinkList != null && swLinkList.size() > 0){
                for (SwLink swLink : swLinkList){
                     com.lantario.minenavi.gid.GidPoint linkPoint = mNaviGid.getGidPointBySwLink(swLink,distance);
                     allList.add(linkPoint);
                     for (SwLink swLink1 : swLinks){
                         if (swLink.meshCode == swLink1.meshCode && swLink.dir == swLink1.dir && swLink.swLinkId == swLink1.swLinkId){
                             chooseList.add(linkPoint);
                             break;
                         }
                     }
                }
            }

            if (chooseList.size() > 0 && allList.size() > 0){
                for(com.lantario.minenavi.gid.GidPoint gidPoint : chooseList){
                    if (gidPoint != null){
                        try {
                            if (gidPoint.inSwLink == null){
                                continue;
                            }
                            int type = selectTurnType(gidPoint.type);
                            int dirType = selectTurnDir(gidPoint.dir);
                            String dir = selectTurnDirStr(gidPoint.dir);

                            if (gidPoint.distance <= 0){
                                continue;
                            }

                            // The engine distance fills two constructor arguments, and the
                            // incoming link is copied into a RouteSwLink.
                            GidPoint gidPoint1 = new GidPoint(gidPoint.name,
                                    dir,
                                    gidPoint.distance,
                                    new GeoPoint(gidPoint.pos.latitude,gidPoint.pos.longitude),
                                    type,
                                    dirType,
                                    gidPoint.distance,
                                    gidPoint.timeFromCar,
                                    new RouteSwLink(gidPoint.inSwLink.meshCode,gidPoint.inSwLink.dir,gidPoint.inSwLink.swLinkId));
                            if (gidPointList == null){
                                gidPointList = new ArrayList<>();
                            }
                            gidPointList.add(gidPoint1);
                        }catch(Exception e){}
                    }
                }
            }
        }
        return gidPointList;
    }

    private int getGidInPointBeforeNodeTime(com.lantario.minenavi.gid.GidPoint gidPoint,List<com.lantario.minenavi.gid.GidPoint> allList,List<com.lantario.minenavi.gid.GidPoint> chooseList){
        int time = 0;
        for (com.lantario.minenavi.gid.GidPoint point : chooseList){
            if (point.inSwLink.meshCode == gidPoint.inSwLink.meshCode
                    && point.inSwLink.dir == gidPoint.inSwLink.dir
                    && point.inSwLink.swLinkId == gidPoint.inSwLink.swLinkId ){
                break;
            }
            int size = allList.size();
            int count = 0;
            for (com.lantario.minenavi.gid.GidPoint point1 : allList){
                if (point.distance <= 0){
                    continue;
                }
                if (point.inSwLink.meshCode == point1.inSwLink.meshCode
                        && point.inSwLink.dir == point1.inSwLink.dir
                        && point.inSwLink.swLinkId == point1.inSwLink.swLinkId){
                    break;

                }
                count++;
                if (count == size){
                    time += point.timeNode;
                }
            }
        }
        return time;
    }


    /**
     * 记录日志
     * @param rec
     */
    public void recLog(boolean rec){
        // Ignored before init. A request to start recording is refused with a log while
        // simulating, but a request to stop always reaches the engine.
        if (mNaviGid != null) {
            if (rec) {
                if (mNaviGid.isDemo()) {
                    Log.e("MineNaviSDK","正在模拟导航，不支持轨迹录制");
                } else {
                    MNaviNit.getInstance().recLog(true);
                }
            } else {
                MNaviNit.getInstance().recLog(false);
            }
        }
    }

    /**
     * 回放上次记录的轨迹文件
     */
    public void playLog(){
        // Starts playback only when none is already running, so repeated calls do not start it a
        // second time.
        if (!MNaviNit.getInstance().isPlayLog()){
            MNaviNit.getInstance().playLog();
        }
    }


    public void init(Context context, boolean bp) {
        this.init(context);
    }

    /**
     * 清理资源
     */
    public void clean(){
        // Clears the wrapper state and the initialized flag. The engine and its registered
        // callbacks remain, but their events are discarded because naviListener is now null, so a
        // listener must be set again after the next init.
        gidOption = null;
        naviListener = null;
        gidCamera = null;
        MineNaviMain.getInstance().setGuideInited(false, GuideInitedKey);
    }

    /**
     * 获取商户设置导航参数
     *
     * @return
     */
    public GidOption getGidOption() {
        // The default created here reaches the engine only when it is passed to setGidOption.
        if (gidOption == null) {
            gidOption = new GidOption();
        }
        return gidOption;
    }

    /**
     * 设置导航参数
     *
     * @param gidOption
     */
    public void setGidOption(GidOption gidOption) {
        // A null argument is ignored. voiceKind 1 becomes engine value 0, and every other value
        // becomes 1. Lane colours and sizes are copied only when settingLane is true, and they go
        // straight into pixel fields with no dp conversion. The image file path is always
        // forwarded; a null or empty path keeps the sprite already loaded.
        if (gidOption != null) {
            this.gidOption = gidOption;
            com.lantario.minenavi.gid.GidOption naviGidOption = new com.lantario.minenavi.gid.GidOption();
            naviGidOption.isMute = gidOption.isMute;
            if (gidOption.voiceKind == 1){
                naviGidOption.voiceKind = 0;
            }else{
                naviGidOption.voiceKind = 1;
            }

            mNaviGid.setGidOption(naviGidOption);
            mNaviGid.setMagSize(this.gidOption.dfmWidth, this.gidOption.dfmHeight);
            mNaviGid.playEEyeFlag(gidOption.playEye);
            mNaviGid.playAreaNameFlag(gidOption.playAreaName);
            if (this.gidOption.settingLane) {
                naviLandView.backColor = this.gidOption.laneBackgroundColor;
                naviLandView.lindColor = this.gidOption.laneLineColor;
                naviLandView.landWidth = this.gidOption.landOneWidth;
                naviLandView.lineWidth = this.gidOption.laneLineWidth;
                naviLandView.hight = this.gidOption.laneHight;
            }
            naviLandView.setImageFilePath(this.gidOption.fileName);
        }
    }

    /**
     * 道路名
     *
     * @return
     */
    public String getCarRoadName() {
        if (mNaviGid != null) {
            return mNaviGid.getCarRoadName();
        }
        return null;
    }

    /**
     * 拥堵率
     *
     * @return
     */
    public float getCarTmcPercent() {
        if (mNaviGid != null) {
            return mNaviGid.getCarTmcPercent();
        }
        return 0;
    }

    /**
     * 剩余时间、剩余距离
     *
     * @return
     */
    public GidRemain getRemain() {
        if (mNaviGid != null) {
            CusRemain cusRemain = mNaviGid.getCusRemain();
            GidRemain gidRemain = new GidRemain();
            gidRemain.dist = cusRemain.dist;
            // Converts the engine's hours, minutes and seconds to total seconds; for example 1 h 2
            // min 3 s gives 3600 + 120 + 3 = 3723. The distance is copied unchanged.
            gidRemain.time = cusRemain.hour * 60 * 60 + cusRemain.minute * 60 + cusRemain.second;
            return gidRemain;
        }
        return null;
    }

    /**
     * 获取当前line坐标集合
     *
     * @return
     */
    public List<GeoPoint> getGidCusArrowPosList() {
        if (mNaviGid == null) {
            return null;
        }
        // Once the engine exists this always returns a list, which is empty when the engine has no
        // points; null appears only before init.
        List<GeoLoc> allLatLngs = mNaviGid.getGidCusArrowPosList();
        List<GeoPoint> geoLatLngs = new ArrayList<>();
        if (allLatLngs != null && allLatLngs.size() > 0){
            for (GeoLoc loc : allLatLngs){
                geoLatLngs.add(new GeoPoint(loc.latitude,loc.longitude));
            }
        }

        return geoLatLngs;
    }

    /**
     * 获得当前路况集合
     *
     * @return
     */
    public List<JamPath> getGidCusPosList() {
        if (mNaviGid != null) {
            // Also null when the engine returns fewer than two positions, because makeJamPath
            // needs at least two.
            return makeJamPath(mNaviGid.getGidCusPosList());
        }
        return null;
    }

    /**
     * 获得简单诱导点
     * @return
     */
    public GidPoint getSimpleGidPoint(){
        if (mNaviGid != null) {
            // Null when the engine has no point. Turn codes go through selectTurnType and
            // selectTurnDir, and the direction text goes through selectTurnDirStr.
            com.lantario.minenavi.gid.GidPoint gidPoint = mNaviGid.getSimpleGidPoint();
            if (gidPoint != null){
                int type = selectTurnType(gidPoint.type);
                int dirType = selectTurnDir(gidPoint.dir);
                String dir = selectTurnDirStr(gidPoint.dir);
                return new GidPoint(gidPoint.name,
                        dir,
                        gidPoint.distance,
                        new GeoPoint(gidPoint.pos.latitude,gidPoint.pos.longitude),
                        type,
                        dirType);
            }

        }
        return null;
    }

    /**
     * 获得所有的诱导点
     *
     * @return
     */
    public List<GidPoint> getAllGidPoints() {
        List<GidPoint> gidPoints = null;
        try {
            if (mNaviGid != null) {
                List<SwLink> swLinkList = mNaviGid.getGidPointInSwLinkList();
                if (swLinkList != null && swLinkList.size() > 0) {
                    int pointNum = swLinkList.size();
                    for (int i = 0;i<pointNum;i++){
                        try {
                            SwLink swLink = swLinkList.get(i);
                            if (swLink == null){
                                continue;
                            }
                            // Every route link is queried with a fixed distance of 50.
                            int distance = 50;
                            com.lantario.minenavi.gid.GidPoint gidPoint = mNaviGid.getGidPointBySwLink(swLink, distance);

                            int type = selectTurnType(gidPoint.type);
                            int dirType = selectTurnDir(gidPoint.dir);
                            String dir = selectTurnDirStr(gidPoint.dir);
                            String gidName = gidPoint.name;
                            long distance1 = gidPoint.distance;
                            GeoPoint geoPoint = new GeoPoint(gidPoint.pos.latitude, gidPoint.pos.longitude);
                            GidPoint gidPoint2 = new GidPoint(gidName,
                                    dir,
                                    distance1,
                                    geoPoint,
                                    type,
                                    dirType);

                            // Link, distance and time from the car are set only when the point has
                            // an incoming link. The time adds timeAddNode and subtracts timeNode;
                            // for example 120 + 30 - 10 = 140.
                            if (gidPoint.inSwLink != null) {
                                gidPoint2.distFormCar = gidPoint.distance;
                                gidPoint2.timeFromCar = gidPoint.timeFromCar + gidPoint.timeAddNode - gidPoint.timeNode;
                                gidPoint2.swLink = new RouteSwLink(gidPoint.inSwLink.meshCode,gidPoint.inSwLink.dir,gidPoint.inSwLink.swLinkId);
                            }
                            if (gidPoints == null) {
                                gidPoints = new ArrayList<>();
                            }
                            gidPoints.add(gidPoint2);
                        }catch (Exception e){}
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return gidPoints;
    }

    /**
     * 获得sa诱导点的集合
     *
     * @return
     */
    public List<GidPoint> getSAGidPoint() {
        if (mNaviGid != null) {
            // SA points always get icon type 19, direction type 0 and empty text, whatever the
            // engine reports; the result is null when the engine returns none.
            List<com.lantario.minenavi.gid.GidPoint> gidPointList = mNaviGid.getSAGidPoint();
            if (gidPointList != null && gidPointList.size() > 0) {
                List<GidPoint> list = new ArrayList<>();
                for (com.lantario.minenavi.gid.GidPoint gidPoint : gidPointList) {
                    list.add(new GidPoint(gidPoint.name,
                            "",
                            gidPoint.distance,
                            new GeoPoint(gidPoint.pos.latitude, gidPoint.pos.longitude),
                            19,
                            0));
                }
                return list;
            }
        }
        return null;
    }

    /**
     * 获得当前路线 tmcBar 集合
     *
     * @return
     */
    public List<TmcBarSection> getTmcBarList() {
        // Returns an empty list, not null, once the engine exists; each status is mapped through
        // jugeJam.
        List<TmcBarSection> tmcBarSections = null;
        if (mNaviGid != null) {
            tmcBarSections = new ArrayList<>();
            List<com.lantario.minenavi.gid.TmcBarSection> barSectionList = mNaviGid.getTmcBarList();
            for (com.lantario.minenavi.gid.TmcBarSection tmcBarSection : barSectionList){
                TmcBarSection tmcBarSection1 = new TmcBarSection();
                tmcBarSection1.percent = tmcBarSection.percent;
                tmcBarSection1.tmcStatus = jugeJam(tmcBarSection.tmcStatus);
                tmcBarSections.add(tmcBarSection1);
            }
        }
        return tmcBarSections;
    }


    /**
     * 是否处于模拟导航状态
     *
     * @return
     */
    public boolean isDemo() {
        if (mNaviGid != null) {
            return mNaviGid.isDemo();
        }
        return false;
    }


    /**
     * 是否正在执行模拟导航
     *
     * @return
     */
    public boolean isDemoRun() {
        if (mNaviGid != null) {
            return mNaviGid.isDemoRun();
        }
        return false;
    }

    /**
     * 是否正在导航
     */
    public boolean isGuide() {
        if (mNaviGid != null) {
            return mNaviGid.isGuide();
        }
        return false;
    }

    /**
     * 开始模拟导航
     */
    public void startDemo() {
        if (mNaviGid != null) {
            mNaviGid.startDemo();
        }

    }

    /**
     * 停止模拟导航
     */
    public void stopDemo() {
        if (mNaviGid != null) {
            mNaviGid.stopDemo();
        }
    }


    /**
     * 暂停模拟导航
     */
    public void pauseDemo() {
        if (mNaviGid != null) {
            mNaviGid.pauseDemo();
        }
    }

    /**
     * 继续模拟导航 ,不过调用pauseDemo后使用才有意义
     */
    public void resumeDemo() {
        if (mNaviGid != null) {
            mNaviGid.resumeDemo();
        }
    }

    /**
     * Replaces any previous listener, since only one is held; passing null stops delivery.
     */
    public void setGuideEventListener(OnGuideEventListener gidEventListener) {
        this.naviListener = gidEventListener;
    }

    /**
     * 设置模拟导航速度
     *
     * @param type 枚举类型
     */
    public void setDemoSpeed(@DEMO_SPEED int type) {
        int speed = 1;
        switch (type) {
            case DEMO_SPEED_high:
                speed =4;
                break;
            case DEMO_SPEED_Middle:
                speed =2;
                break;
        }
        if (mNaviGid != null) {
            mNaviGid.setDemoSpeed(speed);
        }
    }


    /**
     * 开始导航
     */
    public void startGuide() {
        // Event 2 is raised right after the start request, and only when the engine exists.
        if (mNaviGid != null) {
            mNaviGid.startGuide();
            onNaviChange(2,null);
        }
    }

    /**
     * 停止导航
     */
    public void stopGuide() {
        if (mNaviGid != null) {
            mNaviGid.stopGuide();
        }
    }

    /**
     * 触发诱导语音播报
     */
    public void touchGidVoice() {
        if (mNaviGid != null) {
            mNaviGid.touchGidVoice();
        }
    }

    /**
     * 传入gps信息
     *
     * @param gpsLocation
     */
    public void putGps(GidLocation gpsLocation) {
        // The timestamp is split into six fields, each formatted separately in the device's
        // default time zone. Speed in m/s is multiplied by 3.6 and truncated, so 13.9 becomes 50.
        // GeoLoc takes longitude first. A parse failure is printed and nothing is sent, and every
        // sample that is sent logs the current wall-clock time.
        GpsData gpsData = null;
        double lon = gpsLocation.getLongitude();
        double lat = gpsLocation.getLatitude();
        try {
            gpsData = new GpsData(
                    Integer.parseInt(formoatTime("yyyy", gpsLocation.getTime())),
                    Integer.parseInt(formoatTime("MM", gpsLocation.getTime())),
                    Integer.parseInt(formoatTime("dd", gpsLocation.getTime())),
                    Integer.parseInt(formoatTime("HH", gpsLocation.getTime())),
                    Integer.parseInt(formoatTime("mm", gpsLocation.getTime())),
                    Integer.parseInt(formoatTime("ss", gpsLocation.getTime())),
                    new GeoLoc(lon, lat),
                    (int) (gpsLocation.getSpeed() * 3.6),
                    gpsLocation.getBearing(),
                    gpsLocation.getAltitude()
            );
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (gpsData != null) {
            Log.i("MineNaviGuide", "[putGps] timestamp："+System.currentTimeMillis());
            MNaviNit.getInstance().putGpsData(gpsData);
        }
    }

    private String formoatTime(String format, long timelong) {
        // Builds a new formatter on each call with the default locale and zone; for example "MM"
        // for a March time gives "03", which parseInt turns into 3.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timelong));
    }


    /**
     * 初始化一些参数配置，获取gps信息
     */
    private void initGps() {
        MNaviNit.getInstance().setOnNitUpdateListener(new OnNitUpdateListener() {
            @Override
            public void nitUpdate(MatchRes matchRes) {
                // Results without a position are dropped. Otherwise event 15 carries the matched
                // position, direction, speed and a fixed 100.
                if (matchRes != null && matchRes.pos != null){
                    GidMatchRes gidMatchRes = new GidMatchRes(new GeoPoint(matchRes.pos.latitude,matchRes.pos.longitude),
                            matchRes.dir,
                            matchRes.speed,
                            100);
                    onNaviChange(15,gidMatchRes);
                }
            }
        });
    }

    private void onNaviChange(int what,Object obj){
        // Every event passes through here; with no listener it is discarded silently.
        if (naviListener != null){
            naviListener.onGuideEvent(what,obj);
        }
    }


    /**
     * 解析数据 获取路线 和路况
     */
    private List<JamPath> makeJamPath(List<CusPos> arrayList) {
        // Splits the route into runs of equal traffic status, and each boundary point closes one
        // run and opens the next so the drawn segments connect. For example, statuses 1,1,2,2,1 on
        // p0..p4 map to 0,0,1,1,0 and give [p0,p1,p2] as 0, [p2,p3,p4] as 1 and a final
        // single-point run [p4] as 0. Fewer than two positions give null.
        if (arrayList != null && arrayList.size() > 1) {
            List<JamPath> jamList = new ArrayList<>();
            List<GeoPoint> trance = new ArrayList<>();
            trance.add(locToGeo(arrayList.get(0).pos));
            int jam = jugeJam(arrayList.get(0).tmcStatus);
            for (int i = 1; i < arrayList.size(); i++) {
                CusPos cusPos = arrayList.get(i);
                GeoPoint geoPoint = locToGeo(cusPos.pos);
                int jam1 = jugeJam(cusPos.tmcStatus);
                if (jam != jam1) {
                    trance.add(geoPoint);
                    jamList.add(new JamPath(trance, jam));
                    trance = new ArrayList<>();
                    trance.add(geoPoint);
                    jam = jam1;
                } else {
                    trance.add(geoPoint);
                }
            }
            jamList.add(new JamPath(trance, jam));
            return jamList;
        }
        return null;
    }

    private GeoPoint locToGeo(GeoLoc geoLoc) {
        GeoPoint geoPoint = null;
        // A null engine location stays null, so a run can contain null points.
        if (geoLoc != null) {
            geoPoint = new GeoPoint(geoLoc.latitude, geoLoc.longitude);
        }
        return geoPoint;
    }

    /**
     * 获取导航车道转向数据
     *
     * @return
     */
    private GidLane makeGidLane() {
        GidLane gidLane = null;
        List<com.lantario.minenavi.gid.GidLane> laneInfoList = mNaviGid.getGidLane();
        com.lantario.minenavi.gid.GidLane laneInfo = mNaviGid.getRecomLane();
        // Only lane counts from 2 to 6 are handled; other counts return null and leave the view
        // unchanged. Each lane gets a type from judgeType, and the recommended lane's type becomes
        // frontLane, with recommend false only when that type is -1. The bitmap is captured only
        // after setNaviLand has rebuilt the view.
        if (laneInfoList != null && laneInfoList.size() > 1 && laneInfoList.size() < 7) {
            gidLane = new GidLane();
            int[] backgroundLane = new int[laneInfoList.size()];
            for (int i = 0; i < laneInfoList.size(); i++) {
                com.lantario.minenavi.gid.GidLane gidLane1 = laneInfoList.get(i);
                backgroundLane[i] = judgeType(gidLane1);
            }
            gidLane.backgroundLane = backgroundLane;
            gidLane.laneCount = backgroundLane.length;
            gidLane.frontLane = judgeType(laneInfo);
            if (gidLane.frontLane != -1) {
                gidLane.recommend = true;
            } else {
                gidLane.recommend = false;
            }
            naviLandView.setNaviLand(gidLane);
            gidLane.laneBitmap = naviLandView.getBitmap();
        }
        return gidLane;
    }


    /**
     * 创建 车道显示 view类
     */
    private class NaviLandView extends LinearLayout {

        private Context mContext;
        private int backColor;
        private int lindColor;
        private int landWidth;
        private int hight;
        /**
         * Pixel width of the current content, recomputed by setNaviLand and read by getBitmap.
         */
        private int width;
        private int lineWidth;
        private int lineMargin;
        /**
         * Asset name that makeBitMap opens; setImageFilePath replaces it.
         */
        private String fileName = "sdk_base_lane_sprite.png";

        /**
         * Tiles cut from the sprite by makeBitMap; land_null is a 1×1 region used for unrecognised
         * lane types. All stay null until a sprite loads.
         */
        private Bitmap land_null;
        private Bitmap land_travel_behind;
        private Bitmap land_roadway_behind;
        private Bitmap land_travel_right;
        private Bitmap land_roadway_right;
        private Bitmap land_travel_straight;
        private Bitmap land_roadway_straight;
        private Bitmap land_travel_left;
        private Bitmap land_roadway_left;
        private Bitmap land_travelbehind_roadwaystraight;
        private Bitmap land_travelstraight_roadwaybehind;
        private Bitmap land_roadway_behind_straight;
        private Bitmap land_travelleftahead_roadwayrightahead;
        private Bitmap land_travelrightahead_roadwayleftahead;
        private Bitmap land_roadway_leftrightahead;
        private Bitmap land_travelleft_roadwaybehind;
        private Bitmap land_travelbehind_roadwayleft;
        private Bitmap land_roadway_leftbehind;
        private Bitmap land_travelleft_roadwayright;
        private Bitmap land_travelright_roadwayleft;
        private Bitmap land_roadway_left_right;
        private Bitmap land_travelleft_roadwaystraight;
        private Bitmap land_travelstraight_roadwayleft;
        private Bitmap land_roadway_straight_left;
        private Bitmap land_travelright_roadwaybehind;
        private Bitmap land_travelbehind_roadwayright;
        private Bitmap land_roadway_behind_right;
        private Bitmap land_travelright_roadwaystraight;
        private Bitmap land_travelstraight_roadwayright;
        private Bitmap land_roadway_straight_right;

        public NaviLandView(Context context) {
            super(context);
            mContext = context;
            init();
        }

        public NaviLandView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mContext = context;
            init();
        }

        public NaviLandView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            mContext = context;
            init();
        }

        private void init() {
            // Default sizes are given in dp and converted to pixels, while lineWidth stays 1
            // pixel. A failed sprite load leaves the tiles null, and lanes then show empty image
            // views.
            landWidth = dip2px(mContext, 38);
            lindColor = Color.parseColor("#79b3ff");
            backColor = Color.parseColor("#4f93fe");
            lineMargin = dip2px(mContext, 1);
            lineWidth = 1;
            hight = dip2px(mContext, 48);
            try {
                makeBitMap();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private int dip2px(Context context, float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adds 0.5 before truncating, so 38 dp at density 2.75 gives 104.5 + 0.5 = 105 pixels.
            return (int) (dpValue * scale + 0.5f);
        }

        protected void setImageFilePath(String path) {
            this.fileName = path;
            // A null or empty path is stored but triggers no reload, so the tiles already cut
            // remain in use.
            if (this.fileName != null && !this.fileName.equals("")) {
                try {
                    makeBitMap();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        protected void setNaviLand(GidLane laneInfo) {
            // Each call clears the previous views and width. The width adds landWidth per lane
            // plus lineWidth and two margins per divider; for example 3 lanes at 76, 1 and 2
            // pixels give 228 + 2 × 5 = 238.
            removeAllViews();
            width = 0;
            if (laneInfo != null && laneInfo.backgroundLane != null && laneInfo.backgroundLane.length > 0) {
                int laneCount = laneInfo.laneCount;
                setBackgroundColor(backColor);
                for (int i = 0; i < laneCount; i++) {
                    setLandDirIcon(judgmentIcon(laneInfo.backgroundLane[i], laneInfo.frontLane));
                    width += landWidth;
                    if (i < laneCount - 1) {
                        setLandVirticalLine();
                        width += lineWidth + (2 * lineMargin);
                    }
                }
            }
        }

        /**
         * Renders whatever setNaviLand built last, so call setNaviLand first.
         */
        protected Bitmap getBitmap() {
            return getScreenViewBitmap(width, hight, this);
        }

        private void makeBitMap() throws IOException {
            // The stream is closed in finally even if decoding throws. Each tile is a 90×120 pixel
            // region at a fixed offset, so the sprite must be at least 642 pixels wide and 608
            // tall, or Bitmap.createBitmap throws.
            AssetManager am = getResources().getAssets();
            InputStream is = am.open(fileName);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
            land_null = Bitmap.createBitmap(bitmap, 0, 0, 1, 1);
            land_travel_behind = Bitmap.createBitmap(bitmap, 276, 244, 90, 120);
            land_roadway_behind = Bitmap.createBitmap(bitmap, 92, 0, 90, 120);
            land_travel_right = Bitmap.createBitmap(bitmap, 276, 366, 90, 120);
            land_roadway_right = Bitmap.createBitmap(bitmap, 276, 122, 90, 120);
            land_travel_straight = Bitmap.createBitmap(bitmap, 368, 122, 90, 120);
            land_roadway_straight = Bitmap.createBitmap(bitmap, 0, 244, 90, 120);
            land_travel_left = Bitmap.createBitmap(bitmap, 368, 0, 90, 120);
            land_roadway_left = Bitmap.createBitmap(bitmap, 0, 122, 90, 120);
            land_travelbehind_roadwaystraight = Bitmap.createBitmap(bitmap, 460, 122, 90, 120);
            land_travelstraight_roadwaybehind = Bitmap.createBitmap(bitmap, 552, 244, 90, 120);
            land_roadway_behind_straight = Bitmap.createBitmap(bitmap, 184, 0, 90, 120);
            land_travelleftahead_roadwayrightahead = Bitmap.createBitmap(bitmap, 184, 366, 90, 120);
            land_travelrightahead_roadwayleftahead = Bitmap.createBitmap(bitmap, 552, 122, 90, 120);
            land_roadway_leftrightahead = Bitmap.createBitmap(bitmap, 276, 0, 90, 120);
            land_travelleft_roadwaybehind = Bitmap.createBitmap(bitmap, 460, 244, 90, 120);
            land_travelbehind_roadwayleft = Bitmap.createBitmap(bitmap, 0, 0, 90, 120);
            land_roadway_leftbehind = Bitmap.createBitmap(bitmap, 184, 122, 90, 120);
            land_travelleft_roadwayright = Bitmap.createBitmap(bitmap, 0, 366, 90, 120);
            land_travelright_roadwayleft = Bitmap.createBitmap(bitmap, 460, 366, 90, 120);
            land_roadway_left_right = Bitmap.createBitmap(bitmap, 92, 122, 90, 120);
            land_travelleft_roadwaystraight = Bitmap.createBitmap(bitmap, 92, 366, 90, 120);
            land_travelstraight_roadwayleft = Bitmap.createBitmap(bitmap, 552, 366, 90, 120);
            land_roadway_straight_left = Bitmap.createBitmap(bitmap, 92, 244, 90, 120);
            land_travelright_roadwaybehind = Bitmap.createBitmap(bitmap, 368, 366, 90, 120);
            land_travelbehind_roadwayright = Bitmap.createBitmap(bitmap, 460, 0, 90, 120);
            land_roadway_behind_right = Bitmap.createBitmap(bitmap, 368, 244, 90, 120);
            land_travelright_roadwaystraight = Bitmap.createBitmap(bitmap, 552, 0, 90, 120);
            land_travelstraight_roadwayright = Bitmap.createBitmap(bitmap, 0, 488, 90, 120);
            land_roadway_straight_right = Bitmap.createBitmap(bitmap, 184, 244, 90, 120);
        }

        private Bitmap judgmentIcon(int two, int one) {
            // two is this lane's type and one is the recommended lane's type. The highlighted
            // variant is chosen when the recommended direction is one this lane allows; for
            // example two 9 with one 3 picks land_travelstraight_roadwayleft. Recommended combined
            // types (5 to 11) never match, so those lanes show the plain tile, and an unknown two
            // returns land_null.
            switch (two) {
                //左
                case 1:
                    if (one == 1) {
                        return land_travel_left;
                    }
                    return land_roadway_left;
                //右
                case 2:
                    if (one == 2) {
                        return land_travel_right;
                    }
                    return land_roadway_right;
                //直
                case 3:
                    if (one == 3) {
                        return land_travel_straight;
                    }
                    return land_roadway_straight;
                //后
                case 4:
                    if (one == 4) {
                        return land_travel_behind;
                    }
                    return land_roadway_behind;
                case 5://后左
                    if (one == 1) {
                        return land_travelleft_roadwaybehind;
                    } else if (one == 4) {
                        return land_travelbehind_roadwayleft;
                    }
                    return land_roadway_leftbehind;
                case 6://后右
                    if (one == 2) {
                        return land_travelright_roadwaybehind;
                    } else if (one == 4) {
                        return land_travelbehind_roadwayright;
                    }
                    return land_roadway_behind_right;
                case 7://后直
                    if (one == 4) {
                        return land_travelbehind_roadwaystraight;
                    } else if (one == 3) {
                        return land_travelstraight_roadwaybehind;
                    }
                    return land_roadway_behind_straight;
                case 8://右直
                    if (one == 2) {
                        return land_travelright_roadwaystraight;
                    } else if (one == 3) {
                        return land_travelstraight_roadwayright;
                    }
                    return land_roadway_straight_right;
                case 9://左直
                    if (one == 1) {
                        return land_travelleft_roadwaystraight;
                    } else if (one == 3) {
                        return land_travelstraight_roadwayleft;
                    }
                    return land_roadway_straight_left;
                case 10://左右
                    if (one == 1) {
                        return land_travelleft_roadwayright;
                    } else if (one == 2) {
                        return land_travelright_roadwayleft;
                    }
                    return land_roadway_left_right;
                case 11://左前右前
                    if (one == 1) {
                        return land_travelleftahead_roadwayrightahead;
                    } else if (one == 2) {
                        return land_travelrightahead_roadwayleftahead;
                    }
                    return land_roadway_leftrightahead;
            }
            return land_null;

        }

        private void setLandDirIcon(Bitmap icon) {
            ImageView iv = new ImageView(mContext);
            // A null icon leaves the image view empty, but the view still takes landWidth with
            // weight 1, so lane positions stay aligned.
            if (icon != null) {
                iv.setImageBitmap(icon);
            }
            LinearLayout.LayoutParams params = new LayoutParams(landWidth, LayoutParams.MATCH_PARENT);
            params.weight = 1f;
            iv.setLayoutParams(params);
            addView(iv);
        }

        private void setLandVirticalLine() {
            View view = new View(mContext);
            view.setBackgroundColor(lindColor);

            // The divider is lineWidth wide with lineMargin above and below, matching the width
            // that setNaviLand adds for each divider.
            LinearLayout.LayoutParams params = new LayoutParams(lineWidth, LayoutParams.MATCH_PARENT);
            params.topMargin = params.bottomMargin = lineMargin;
            view.setLayoutParams(params);
            addView(view);
        }

        private Bitmap getScreenViewBitmap(int width, int height, View v) {
            // Measures at the exact computed width and at most the given height, lays the view
            // out, then copies the drawing cache into a new bitmap before the cache is turned off.
            v.setDrawingCacheEnabled(true);
            int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                    View.MeasureSpec.EXACTLY);
            int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
                    View.MeasureSpec.AT_MOST);
            v.measure(measuredWidth, measuredHeight);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

            v.buildDrawingCache(true);
            Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
            return bitmap;
        }

    }

    /**
     * 解析以行驶方向为准数据
     *
     * @param laneInfo
     */
    private int judgeType(com.lantario.minenavi.gid.GidLane laneInfo) {
        // Combined directions are tested before single ones, and earlier pairs win. For example, a
        // lane allowing left, straight and right returns 10, because the left-and-right test comes
        // before left-and-straight, and leftAhead alone returns 1. Returns -1 when no flag is set.
        if (laneInfo.behind && laneInfo.right) {//后右
            return 6;
        } else if (laneInfo.behind && laneInfo.left) {//后左
            return 5;
        } else if (laneInfo.behind && laneInfo.straight) {//后直
            return 7;
        } else if (laneInfo.left && laneInfo.right) {//左右
            return 10;
        } else if (laneInfo.left && laneInfo.straight) {//左直
            return 9;
        } else if (laneInfo.right && laneInfo.straight) {//右直
            return 8;
        } else if (laneInfo.leftAhead && laneInfo.rightAheand) {//左前右前
            return 11;
        } else if (laneInfo.left || laneInfo.leftAhead) {//左
            return 1;
        } else if (laneInfo.right || laneInfo.rightAheand) {//右
            return 2;
        } else if (laneInfo.straight) {//直
            return 3;
        } else if (laneInfo.behind) {//后
            return 4;
        }
        return -1;

    }


    private int jugeJam(int algJam) {
        // Maps engine status 1, 2 and 3 to 0, 1 and 2; any other value, including 0, also gives 0
        // and cannot be told apart from status 1.
        int jam = 0;
        switch (algJam) {
            case 1:
                jam = 0;
                break;
            case 2:
                jam = 1;
                break;
            case 3:
                jam = 2;
                break;
        }
        return jam;
    }

    /**
     * 获取转向对应值
     *
     * @param dir
     * @return
     */
    private int selectTurnDir(int dir) {
        // Shifts engine directions 1 to 8 up by one to 2 to 9, so 4 becomes 5; any other value
        // gives 0.
        int dir1 = 0;
        switch (dir) {
            case 1:
                dir1 = 2;
                break;
            case 2:
                dir1 = 3;
                break;
            case 3:
                dir1 = 4;
                break;
            case 4:
                dir1 = 5;
                break;
            case 5:
                dir1 = 6;
                break;
            case 6:
                dir1 = 7;
                break;
            case 7:
                dir1 = 8;
                break;
            case 8:
                dir1 = 9;
                break;
        }
        return dir1;
    }

    private String selectTurnDirStr(int dir) {
        // Values outside 1 to 8, including 0, keep the initial default text.
        String dirType = "直行";
        switch (dir) {
            case 1:
                dirType = "保持直行";
                break;
            case 2:
                dirType = "掉头行驶";
                break;
            case 3:
                dirType = "左前方行驶";
                break;
            case 4:
                dirType = "左转";
                break;
            case 5:
                dirType = "左后方行驶";
                break;
            case 6:
                dirType = "右前方行驶";
                break;
            case 7:
                dirType = "右转";
                break;
            case 8:
                dirType = "右后方行驶";
                break;
        }
        return dirType;
    }

    /**
     * 获取图标对应值
     *
     * @param type
     * @return
     */
    private int selectTurnType(int type) {
        // Maps engine types 1 to 10 to icon codes, for example 3 to 13 and 10 to 120; unlisted
        // types give 0.
        int type1 = 0;
        switch (type) {
            case 1:
                type1 = 1;
                break;
            case 2:
                type1 = 20;
                break;
            case 3:
                type1 = 13;
                break;
            case 4:
                type1 = 14;
                break;
            case 5:
                type1 = 15;
                break;
            case 6:
                type1 = 16;
                break;
            case 7:
                type1 = 17;
                break;
            case 8:
                type1 = 18;
                break;
            case 9:
                type1 = 19;
                break;
            case 10:
                type1 = 120;
                break;
        }
        return type1;
    }

    /**
     * 算路偏好转换
     * @param calcCond
     * @return
     */
    private int transformCalcCond(int calcCond){
        // Reorders the caller's preference codes for the engine: 0 becomes 1, 1 becomes 3 and 3
        // becomes 0, while 2, 4 and 5 stay the same. Any other value, such as -1, also gives 0 and
        // so behaves like 3.
        int temp = 0;
        switch (calcCond) {
            case 0:
                temp = 1;
                break;
            case 1:
                temp = 3;
                break;
            case 2:
                temp = 2;
                break;
            case 3:
                temp = 0;
                break;
            case 4:
                temp = 4;
                break;
            case 5:
                temp = 5;
                break;
            default:
                temp = 0;
                break;
        }
        return temp;
    }


}
