/*
 * Wraps the MNaviCus route engine behind a lazily created singleton. init creates the engine
 * handle, a default CusOption and one engine callback that turns the engine's result and error
 * bits into ErrorCode values for the registered OnRoutePlanListener. setPlanOption copies the
 * caller's RoutePlanOption into that shared CusOption, registering offline avoidance lines and
 * areas with the engine and storing their numbers in five avoidance slots. setOrigin,
 * setDestination and setViaList store points that calcDriveRoute hands to the engine before
 * starting the calculation. Afterwards getRoutePath, selectRoute, getAvoidInfos and
 * getMergeRouteCalcCond read results, translating route preferences between the public numbering
 * and the engine's.
 */
package com.talrirex.minenavi.route;

import android.content.Context;
import android.util.Log;

import com.talrirex.minenavi.MineNaviMain;
import com.talrirex.minenavi.common.GeoPoint;
import com.talrirex.minenavi.common.JamPath;
import com.talrirex.minenavi.offline.OfflineAvoidArea;
import com.talrirex.minenavi.offline.OfflineAvoidRoute;
import com.lantario.minenavi.MNaviCus;
import com.lantario.minenavi.comm.GeoLoc;
import com.lantario.minenavi.comm.SwLink;
import com.lantario.minenavi.cus.CusAvoidPolygon;
import com.lantario.minenavi.cus.CusAvoidPolyline;
import com.lantario.minenavi.cus.CusDetail;
import com.lantario.minenavi.cus.CusOption;
import com.lantario.minenavi.cus.CusPos;
import com.lantario.minenavi.cus.CusRemain;
import com.lantario.minenavi.cus.Destination;
import com.lantario.minenavi.cus.OnCusCalcFinishListener;
import com.lantario.minenavi.cus.TrsPoint;
import com.lantario.minenavi.poi.PoiId;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds mutable routing state shared by every caller of the single instance; init must run before
 * setPlanOption can change any engine option, because cusOption is created there.
 */
public class MineNaviRoute {

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile MineNaviRoute naviRoute;
    private RoutePlanOption planOption;
    private OnRoutePlanListener onRoutePlanListener;
    private MNaviCus mNaviCus;
    private PlanPoint startPoint;
    private PlanPoint endPoint;
    private List<PlanPoint> passPois;
    private OnCusCalcFinishListener onCusCalcFinishListener;
    /**
     * Passed with the flag each time this class reports its routing state to MineNaviMain, in init
     * and in clean.
     */
    private final String RouteInitedKey = "eZaLolyvVnbsKTwpLzIlROuqjGveKqM1";
    /**
     * Stays null until init; setPlanOption skips every engine setting while it is null, and clean
     * sets it back to null.
     */
    private CusOption cusOption = null;
    private final double EARTH_RADIUS = 6378137.0D;


    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private MineNaviRoute(){}

    public static MineNaviRoute getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if(naviRoute==null) {
            synchronized (MineNaviRoute.class) {
                if (naviRoute==null) {
                    naviRoute = new MineNaviRoute();
                }
            }
        }
        return naviRoute;
    }

    /**
     * 初始化路径规划配置
     * @param context 应用上下文
     */
    public void init(Context context) {
        // Each of the three null checks lets init run again without replacing the engine handle,
        // the options already set, or the callback.
        if(mNaviCus == null)
            mNaviCus = MNaviCus.getInstance();
        if (cusOption == null) {
            // A fresh option starts with traffic and highway avoidance off; setPlanOption
            // overwrites both flags later.
            cusOption = new CusOption();
            cusOption.isAvoidFreey = false;
            cusOption.isAvoidTraffic = false;
        }
        if (onCusCalcFinishListener == null)
            onCusCalcFinishListener = new OnCusCalcFinishListener() {
                @Override
                public void calcFinish(int result, int errorCalc) {
                    if (onRoutePlanListener == null) {
                        return;
                    }

                    // Result 0 means the engine produced a route; bit 0x01 of errorCalc then marks
                    // success with a limit. Example: result 0, errorCalc 3 gives 3 & 1 = 1, so
                    // successAndLimit (13) is reported.
                    if (result == 0) {
                        if ((errorCalc&0x01)==1) {
                            onRoutePlanListener.calcFinish(ErrorCode.successAndLimit);
                        } else {
                            onRoutePlanListener.calcFinish(ErrorCode.success);
                        }
                    } else {
                        // On failure the bits are tested in order, origin (0x02) before
                        // destination (0x04); with errorCalc 6 both are set and OriFailedInLimit
                        // wins, and with neither set the result is ComputeFailed.
                        if ((errorCalc&0x02)==0x02) {
                            onRoutePlanListener.calcFinish(ErrorCode.OriFailedInLimit);
                        } else if ((errorCalc&0x04)==0x04) {
                            onRoutePlanListener.calcFinish(ErrorCode.DestFailedInLimit);
                        } else {
                            onRoutePlanListener.calcFinish(ErrorCode.ComputeFailed);
                        }
                    }
                }
            };

        // Reports routing as ready to MineNaviMain; clean reports false with the same key.
        MineNaviMain.getInstance().setRouteInited(true, RouteInitedKey);
    }

    /**
     * 设置算路监听
     * @param listener 算路监听
     */
    public void setRoutePlanListener(OnRoutePlanListener listener) {
        // Replaces any earlier listener; the engine callback reads this field only when a
        // calculation finishes.
        onRoutePlanListener = listener;
    }

    /**
     * 设置算路配置
     * @param option 算路配置
     */
    public void setPlanOption(RoutePlanOption option) {
        // Stored even before init, but the engine option below is updated only when cusOption
        // exists, so an earlier call keeps the option only for getPlanOption.
        planOption = option;
        //设置路径规划设置
        if (cusOption != null) {
            // The avoid type is a bit set: 1 avoids traffic, 2 avoids highways, 4 forces
            // preference 1. Example: 5 turns traffic avoidance on, highway avoidance off, and sets
            // the preference to 1.
            int nCus = option.getAvoidRoadType();

            //避拥
            if((nCus & 1)==1) {
                cusOption.isAvoidTraffic = true;
            } else {
                cusOption.isAvoidTraffic = false;
            }

            //避高速
            if((nCus&2)==2) {
                cusOption.isAvoidFreey = true;
            } else {
                cusOption.isAvoidFreey = false;
            }

            if((nCus&4)==4) {
                // Writes into the caller's option object itself, before its preference is read
                // further below.
                option.setCalcCond(1);
            }

            //设置离线避让线
            List<OfflineAvoidRoute> offlineAvoidRoutes = option.getOfflineAvoidRoutes();
            // getOfflineAvoidRoutes must return a list rather than null, since size() is called on
            // it directly.
            if (offlineAvoidRoutes.size() != 0) {
                for (OfflineAvoidRoute route : offlineAvoidRoutes) {
                    // Each line is registered with the engine first; a positive number then goes
                    // into the first zero slot of the five-entry avoidNoArray. Slots are not
                    // cleared here, so numbers from earlier calls stay, and once all five are full
                    // a newly registered number is not added to the option.
                    int routeNo = setOfflineAvoidRoute(route.getName(), route.getPoints(), route.getRange());
                    if (routeNo > 0) {
                        for (int i = 0; i < 5; i++) {
                            if (cusOption.avoidNoArray[i] == 0) {
                                cusOption.avoidNoArray[i] = routeNo;
                                break;
                            }
                        }
                    } else {
                        Log.e("MineNaviRoute", "[setPlanOption] Fail to set offline avoidance route : " + route.getName());
                    }
                }
            }

            //设置避让区域
            List<OfflineAvoidArea> offlineAvoidAreas = option.getOfflineAvoidAreas();
            if (offlineAvoidAreas.size() != 0) {
                for (OfflineAvoidArea area : offlineAvoidAreas) {
                    // Areas fill the same five slots as lines, so lines and areas together occupy
                    // at most five entries.
                    int areaNo = setOfflineAvoidArea(area.getName(), area.getPoints());
                    if (areaNo > 0) {
                        for (int i = 0; i < 5; i++) {
                            if (cusOption.avoidNoArray[i] == 0) {
                                cusOption.avoidNoArray[i] = areaNo;
                                break;
                            }
                        }
                    } else {
                        Log.e("MineNaviRoute", "[setPlanOption] Fail to set offline avoidance area : " + area.getName());
                    }
                }
            }

            /**
             * 设置算路偏好
             */
            cusOption.isMutilCus = option.isMultiCus;
            // Only a single-route request converts the public preference to an engine condition;
            // for a multi-route request the calcCond already in cusOption is left as it was.
            if (option.isMultiCus == false) {
                cusOption.calcCond = this.transformCalcCond(option.calcCond);
            }

            // 设置车牌号
            // Set car number for calculation
            cusOption.carNumber = option.getCarNumber();

            // 设置避让路段
            // Set the route to be avoided
            List<RouteSwLink> swLinks = option.swLinks;
            // The avoided link list is replaced only when the option has links; a null or empty
            // list leaves links set by an earlier call in place.
            if (swLinks != null && swLinks.size() > 0) {
                List<SwLink> tempList = new ArrayList<>();
                for (RouteSwLink routeSwLink : swLinks) {
                    // Each RouteSwLink is rebuilt field by field as the engine's SwLink.
                    tempList.add(new SwLink(routeSwLink.meshCode, routeSwLink.dir, routeSwLink.swLinkId));
                }
                cusOption.setAvoidSwLinkList(tempList);
            }
        }
    }

    /**
     * 获取算路配置
     * @return 算路配置
     */
    public RoutePlanOption getPlanOption() {
        // Creates a default option on first use so callers never get null; this default reaches
        // cusOption only when passed to setPlanOption.
        if(planOption == null) {
            planOption = new RoutePlanOption();
        }
        return planOption;
    }

    /**
     * 设置导航起点
     * @param startPoint 起点
     * @return 设置结果，true设置成功；false，设置失败
     */
    public boolean setOrigin(PlanPoint startPoint) {
        // An invalid point also clears the stored origin, so a failed set cannot leave an older
        // origin in use.
        if (startPoint == null || startPoint.pos == null) {
            this.startPoint = null;
            return false;
        } else {
            this.startPoint = startPoint;
            return true;
        }
    }

    /**
     * 设置导航终点
     * @param endPoint 终点
     * @return 设置结果，true设置成功；false，设置失败
     */
    public boolean setDestination(PlanPoint endPoint) {
        // As with the origin, an invalid point clears the stored destination.
        if (endPoint == null || endPoint.pos == null) {
            this.endPoint = null;
            return false;
        } else {
            this.endPoint = endPoint;
            return true;
        }
    }

    /**
     * 设置经过点
     * @param passPois 途经点列表
     * @return 设置结果，true设置成功；false，设置失败
     */
    public boolean setViaList(List<PlanPoint> passPois) {
        // Stored as given, even null or empty, and kept by reference; the result only reports
        // whether the list has entries.
        this.passPois = passPois;
        return passPois != null && passPois.size() > 0;
    }

    /**
     * 规划路径，规划结果在OnRoutePlanListener通知
     */
    public void calcDriveRoute() {
        // Checks run in order origin, destination, distance; each failure goes straight to the
        // listener and returns before the engine is touched.
        if (startPoint == null || startPoint.pos == null) {
            onRoutePlanListener.calcFinish(ErrorCode.SetOriFailed);
            return;
        }

        if (endPoint == null || endPoint.pos == null) {
            onRoutePlanListener.calcFinish(ErrorCode.SetDestFailed);
            return;
        }

        // Great-circle distance in whole metres; 10 m or less is rejected as OriDestTooNear (9).
        double distance = getDistance(startPoint.pos.getLatitude(), startPoint.pos.getLongitude(), endPoint.pos.getLatitude(), endPoint.pos.getLongitude());
        if (distance <= 10) {
            onRoutePlanListener.calcFinish(ErrorCode.OriDestTooNear);
            return;
        }

        // Any exception while building the points or starting the engine is reported as
        // ComputeFailed.
        try {
            Destination start = new Destination();
            start.name = startPoint.name;
            // GeoLoc takes longitude first, the reverse of GeoPoint's order.
            start.pos = new GeoLoc(startPoint.pos.getLongitude(), startPoint.pos.getLatitude());
            start.poiId = new PoiId(startPoint.poiID);
            mNaviCus.setStart(start);

            Destination dest = new Destination();
            dest.name = endPoint.name;
            dest.pos = new GeoLoc(endPoint.pos.getLongitude(), endPoint.pos.getLatitude());
            dest.idx = endPoint.idx;
            dest.poiId = new PoiId(endPoint.poiID);
            mNaviCus.setDest(dest);

            // Via points are passed after start and destination, in list order, each with its own
            // idx; null entries are skipped.
            if (passPois!=null && passPois.size()>0) {
                for (PlanPoint point:passPois) {
                    if (point != null) {
                        Destination via = new Destination();
                        via.name = point.name;
                        via.pos = new GeoLoc(point.pos.getLongitude(), point.pos.getLatitude());
                        via.idx = point.idx;
                        via.poiId = new PoiId(point.poiID);
                        mNaviCus.addVia(via);
                    }
                }
            }

            // Uses cusOption as it stands now, so setPlanOption must be called beforehand for its
            // settings to apply; the outcome arrives through onCusCalcFinishListener.
            mNaviCus.startCalcCus(cusOption, onCusCalcFinishListener);
        } catch (Exception e) {
            onRoutePlanListener.calcFinish(ErrorCode.ComputeFailed);
        }
    }

    /**
     * 取消算路
     */
    public void cancelRouting() {
        // Does nothing before init; otherwise clears origin, destination and vias so the next
        // calculation needs new points, while the plan option and avoidance settings remain.
        if(mNaviCus!=null) {
            mNaviCus.cancelCus();
            startPoint = null;
            endPoint = null;
            if (passPois != null) {
                // Empties the caller's own list object, since setViaList kept it by reference.
                passPois.clear();
                passPois = null;
            }
        }
    }

    /**
     * 获取返回的算路设置
     * @return 算路设置
     */
    public List<Integer> getMergeRouteCalcCond(){
        // Null before init; otherwise a new list, empty when the engine returns none, with each
        // engine condition mapped back, for example engine 3 to public 1.
        if(mNaviCus!=null) {
            List<Integer> listCalcCond = mNaviCus.getMergeCusCalcCond();
            List<Integer> calcCondList = new ArrayList<>();
            if (listCalcCond!=null && listCalcCond.size()>0) {
                for (Integer calcCond : listCalcCond) {
                    calcCondList.add(transformCalcCondFan(calcCond));
                }
            }
            return calcCondList;
        }
        return null;
    }

    /**
     * 根据路线偏好获取路线数据
     * @param calcCond 路线偏好
     * @return RouteInfo 路线数据
     */
    public RouteInfo getRoutePath(int calcCond) {
        if(mNaviCus==null) {
            return null;
        }

        RouteInfo routeInfo = null;
        // Converted to the engine's numbering, for example public 0 becomes engine 1.
        calcCond = transformCalcCond(calcCond);

        CusDetail cusDetail = mNaviCus.getCusDetail(calcCond);
        List<CusPos> cusPosList = mNaviCus.getCusPosList(calcCond);
        // Returns null unless the engine has both a detail record and at least one position.
        if(cusDetail!=null && cusPosList!=null && cusPosList.size()>0) {
            routeInfo = new RouteInfo();
            routeInfo.hasTollGate = cusDetail.isHaveTollGate;
            routeInfo.signalCount = cusDetail.redLightCount;
            routeInfo.tollFee = cusDetail.money;

            CusRemain cusRemain = cusDetail.cusRemain;
            if (cusRemain != null) {
                routeInfo.length = cusRemain.dist;
                // Total in seconds: 1 h 20 min 15 s gives 3600 + 1200 + 15 = 4815; length and time
                // stay 0 when cusRemain is null.
                routeInfo.time = cusRemain.hour * 60 * 60 + cusRemain.minute * 60 + cusRemain.second;
            }

            // Null when only one position exists, since makeJamPath needs at least two.
            routeInfo.routeCoord = makeJamPath(cusPosList);
        }

        return routeInfo;
    }

    /**
     * 选择某路线，在calcDriveRoute以后调用
     * @param calcCond 路线偏好
     */
    public void selectRoute(int calcCond) {
        // The conversion happens even before init, but the selection then has no effect.
        calcCond = transformCalcCond(calcCond);
        if (mNaviCus != null) {
            mNaviCus.selectOneCus(calcCond);
        }
    }

    /**
     * 根据路径偏好设置，获取所有的避让信息
     * @param calcCond 路线偏好
     * @return 避让信息
     */
    public List<AvoidInfo> getAvoidInfos(int calcCond) {
        // Null before init or when the engine gives no list; otherwise one AvoidInfo per TrsPoint,
        // in the engine's order.
        if (mNaviCus != null) {
            calcCond = transformCalcCond(calcCond);
            List<TrsPoint> trsPointList = mNaviCus.getTrsPointList(calcCond);
            if (trsPointList!=null) {
                List<AvoidInfo> avoidInfoList = new ArrayList<>();
                for (TrsPoint trsPoint:trsPointList) {
                    AvoidInfo avoidInfo = new AvoidInfo();
                    // Kind 0 is not passed on, so the AvoidInfo keeps its own default kind.
                    if (trsPoint.kind!=0) {
                        avoidInfo.setKind(trsPoint.kind);
                    }
                    if (trsPoint.avoidPosList!=null && trsPoint.avoidPosList.size()>0) {
                        List<GeoPoint> tempList = new ArrayList<>();
                        GeoPoint temPoint = null;
                        for (GeoLoc geoLoc:trsPoint.avoidPosList) {
                            // Engine coordinates become GeoPoints with latitude first.
                            temPoint = new GeoPoint(geoLoc.latitude, geoLoc.longitude);
                            tempList.add(temPoint);
                        }
                        avoidInfo.setAvoidPosList(tempList);
                    }
                    avoidInfoList.add(avoidInfo);
                }
                return avoidInfoList;
            }
        }
        return null;
    }

    /**
     * 设置离线避让线
     * @param name 避让线名称
     * @param points 经纬度点列表
     * @param range 偏离航线的距离
     * @return 设置结果，失败-1，成功返回避让线编号
     */
    private int setOfflineAvoidRoute(String name, List<GeoPoint> points, int range) {
        // Stays -1 when the engine is missing or the stored polyline cannot be read back.
        int iResult = -1;
        if(mNaviCus != null){
            List<GeoLoc> geoLocs = new ArrayList<GeoLoc>();
            GeoLoc tempLoc;
            for (GeoPoint geoPoint:points){
                tempLoc = new GeoLoc(geoPoint.getLongitude(),geoPoint.getLatitude());
                geoLocs.add(tempLoc);
            }
            CusAvoidPolyline cusAvoidPolyline = new CusAvoidPolyline(name,geoLocs,range);
            // The number is checked by reading the polyline back; a missing or empty one turns the
            // result into -1.
            iResult = mNaviCus.putCusAvoidPolyline(cusAvoidPolyline);

            CusAvoidPolyline cusAvoidPolyline_test = mNaviCus.getCusAvoidPolylineByNo(iResult);
            if (cusAvoidPolyline_test == null || cusAvoidPolyline_test.polyline.size()==0) {
                iResult = -1;
            } else {
                for (GeoLoc geoLoc:cusAvoidPolyline_test.polyline) {
                    // Logs each stored point with the range the engine kept.
                    Log.i("MineNaviRoute", "[setOfflineAvoidRoute] name = "
                            + cusAvoidPolyline_test.name + " , lat = "
                            + geoLoc.latitude +  " , lon = "
                            + geoLoc.longitude +  " , range = "
                            + cusAvoidPolyline_test.maxPrjDist);
                }
            }
        } else {
            Log.e("MineNaviRoute", "[setOfflineAvoidRoute] MNaviCus is not initialize!");
        }
        return iResult;
    }

    /**
     * 删除所有设置的避让线
     * @return 删除结果；true成功，false失败
     */
    public boolean delOfflineAvoidRouteAll() {
        // Clears all five slots, which also hold area numbers, so areas leave the option while the
        // engine still keeps them.
        boolean isSuccess = false;
        if (cusOption != null) {
            for (int i=0; i<5; i++) {
                cusOption.avoidNoArray[i] = 0;
            }
        } else {
            Log.e("MineNaviRoute", "[delOfflineAvoidRouteAll] CusOption is not initialize!");
        }
        if(mNaviCus != null){
            mNaviCus.delCusAvoidPolylineAll();
            List<Integer> allAvoidPolylineNoList;
            allAvoidPolylineNoList = mNaviCus.getAllCusAvoidPolylineNoList();
            // True only when the engine reports no remaining polyline numbers; false before init
            // even though the slots were cleared.
            if(allAvoidPolylineNoList == null || allAvoidPolylineNoList.size() == 0) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
        } else {
            Log.e("MineNaviRoute", "[delOfflineAvoidRouteAll] MNaviCus is not initialize!");
        }
        return isSuccess;
    }

    /**
     * 设置离线避让区域
     * @param name 避让区域名称
     * @param points 经纬度点列表
     * @return 设置结果，失败-1，成功返回避让区域编号
     */
    private int setOfflineAvoidArea(String name, List<GeoPoint> points) {
        // Stays -1 when the engine is missing or the stored polygon cannot be read back.
        int iResult = -1;
        if(mNaviCus != null){
            List<GeoLoc> geoLocs = new ArrayList<GeoLoc>();
            GeoLoc tempLoc;
            for (GeoPoint geoPoint:points){
                tempLoc = new GeoLoc(geoPoint.getLongitude(),geoPoint.getLatitude());
                geoLocs.add(tempLoc);
            }
            CusAvoidPolygon cusAvoidPolygon = new CusAvoidPolygon(name, geoLocs);
            iResult = mNaviCus.putCusAvoidPolygon(cusAvoidPolygon);

            // A polygon that is missing or has no points on read-back counts as failure.
            CusAvoidPolygon cusAvoidPolygon_test = mNaviCus.getCusAvoidPolygonByNo(iResult);
            if (cusAvoidPolygon_test == null || cusAvoidPolygon_test.polygon.size()==0) {
                iResult = -1;
            } else {
                for (GeoLoc geoLoc:cusAvoidPolygon_test.polygon) {
                    Log.i("MineNaviRoute", "[setOfflineAvoidArea] name = "
                            + cusAvoidPolygon_test.name + " , lat = "
                            + geoLoc.latitude +  " , lon = "
                            + geoLoc.longitude +  " , "
                            );
                }
            }
        } else {
            Log.e("MineNaviRoute", "[setOfflineAvoidArea] MNaviCus is not initialize!");
        }
        return iResult;
    }

    /**
     * 删除所有设置的避让区域
     * @return 删除结果；true成功，false失败
     */
    public boolean delOfflineAvoidAreaAll() {
        boolean isSuccess = false;
        // Clears all five slots, so avoidance line numbers leave the option as well.
        if (cusOption != null) {
            for (int i=0; i<5; i++) {
                cusOption.avoidNoArray[i] = 0;
            }
        } else {
            Log.e("MineNaviRoute", "[delOfflineAvoidAreaAll] CusOption is not initialize!");
        }
        if (mNaviCus != null) {
            mNaviCus.delCusAvoidPolygonAll();
            List<Integer> allAvoidAreaNoList;
            allAvoidAreaNoList = mNaviCus.getAllCusAvoidPolygonNoList();
            // True only when the engine reports no remaining polygon numbers.
            if(allAvoidAreaNoList == null || allAvoidAreaNoList.size() == 0) {
                isSuccess = true;
            }else {
                isSuccess = false;
            }
        } else {
            Log.e("MineNaviRoute", "[delOfflineAvoidAreaAll] MNaviCus is not initialize!");
        }
        return isSuccess;
    }

    //清除MineNavi参数状态
    public void clean() {
        // Drops the callback and cusOption too, so init must run again before options or
        // calculations take effect; the engine handle and its registered lines and areas are kept.
        planOption = null;
        onRoutePlanListener = null;
        onCusCalcFinishListener = null;
        cusOption = null;
        startPoint = null;
        endPoint = null;
        if (passPois != null) {
            passPois.clear();
            passPois = null;
        }

        MineNaviMain.getInstance().setRouteInited(false, RouteInitedKey);
    }

    //按拥堵状态把路线点分段
    private List<JamPath> makeJamPath(List<CusPos> cusPosList) {
        // Fewer than two positions give null instead of a list.
        if(cusPosList==null || cusPosList.size()<=1) {
            return null;
        }

        List<JamPath> jamPaths = new ArrayList<>();
        List<GeoPoint> points = new ArrayList<>();
        // A status change ends the current segment with the changing point and starts the next
        // with it, so neighbours share a point. Example: statuses 1,1,2,2 map to 0,0,1,1, giving
        // [p0,p1,p2] at 0 and [p2,p3] at 1.
        points.add(locToGeo(cusPosList.get(0).pos));
        int jam = jugeJam(cusPosList.get(0).tmcStatus);

        CusPos cusPos;
        GeoPoint point;
        int pJam;
        for (int i=1; i<cusPosList.size(); i++) {
            cusPos = cusPosList.get(i);
            point = locToGeo(cusPos.pos);
            pJam = jugeJam(cusPos.tmcStatus);

            if (jam != pJam) {
                points.add(point);
                jamPaths.add(new JamPath(points, jam));

                points = new ArrayList<>();
                jam = pJam;
                points.add(point);
            } else {
                points.add(point);
            }
        }

        // The last open segment is always appended, even if it holds one point.
        jamPaths.add(new JamPath(points, jam));

        return jamPaths;
    }

    private GeoPoint locToGeo(GeoLoc loc) {
        // A null location gives a null entry in the segment.
        return loc!=null ? new GeoPoint(loc.latitude, loc.longitude):null;
    }

    /**
     * Haversine formula on a sphere of radius 6378137 m, rounded to whole metres. Example: 0.0001
     * degree of latitude apart gives about 11 m, just above the 10 m limit.
     */
    private double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2.0D * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2.0D), 2.0D) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2.0D), 2.0D)));
        s *= 6378137.0D;
        return Math.round(s);
    }

    /**
     * TMC status 1, 2 and 3 become 0, 1 and 2; any other value, including 0, also gives 0.
     */
    private int jugeJam(int tmcStatus) {
        int jam = 0;

        switch (tmcStatus) {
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

    private double rad(double degree) {
        return degree * Math.PI / 180.0;
    }

    //对外路线偏好转为引擎算路条件
    private int transformCalcCond(int calcCond) {
        // Public to engine: 0→1, 1→3, 2→2, 3→0, 4→4, 5→5; any other value gives 0, the same as
        // public 3.
        int cureCondition = 0;
        switch (calcCond) {
            case 0:
                cureCondition = 1;
                break;
            case 1:
                cureCondition = 3;
                break;
            case 2:
                cureCondition = 2;
                break;
            case 3:
                cureCondition = 0;
                break;
            case 4:
                cureCondition = 4;
                break;
            case 5:
                cureCondition = 5;
                break;
        }
        return cureCondition;
    }

    //引擎算路条件转为对外路线偏好
    private int transformCalcCondFan(int calcCond) {
        // Inverse of transformCalcCond; an unknown engine value gives 3, matching engine 0, so
        // public 1 goes to 3 and back to 1.
        int cureCondition = 3;
        switch (calcCond) {
            case 0:
                cureCondition = 3;
                break;
            case 1:
                cureCondition = 0;
                break;
            case 2:
                cureCondition = 2;
                break;
            case 3:
                cureCondition = 1;
                break;
            case 4:
                cureCondition = 4;
                break;
            case 5:
                cureCondition = 5;
                break;
        }
        return cureCondition;
    }

    /**
     * Codes passed to OnRoutePlanListener.calcFinish; this class itself produces only 0, 1, 9, 11,
     * 12, 13, 14 and 15.
     */
    public class ErrorCode {
        public static final int success = 0;
        public static final  int ComputeFailed = 1;
        public static final int destAuthError = 2;
        public static final int destNoData = 3;
        public static final int MissingSubfiles = 4;
        public static final int NetworkError = 5;
        public static final int NotEnoughMemory = 7;
        public static final int oriAuthError = 8;
        public static final int OriDestTooNear = 9;
        public static final int oriNoData = 10;
        public static final int SetDestFailed = 11;
        public static final int SetOriFailed = 12;
        public static final int successAndLimit = 13;
        public static final int OriFailedInLimit= 14;
        public static final int DestFailedInLimit= 15;

        /**
         * Private, so only MineNaviRoute could create one; callers read the constants.
         */
        private ErrorCode() {
        }
    }

}
