/*
 * Plans a public transit route through a remote HTTP query and keeps the last accepted result in a
 * singleton. Callers use getInstance(), init(context), setOrigin and setDestination, and
 * optionally setRoutePlanListener, then call busCalcDriveRoute. That method finds the city code
 * for the start point, encodes both points as integers in a GET query and parses the JSON reply
 * into BusRouteInfo. The outcome reaches the listener as one ErrorCode value, where 120000 means a
 * stored route can be read through the getters. State lives in the singleton and in the static
 * BusPlanPoint.cityCode; clean() clears the singleton's fields but not that code.
 */
package com.talrirex.minenavi.route;

import android.content.Context;

import com.google.gson.Gson;
import com.talrirex.minenavi.common.OkHttp3Utils;
import com.talrirex.minenavi.search.common.DistDesc;
import com.talrirex.minenavi.search.geocoding.GeocodeSearch;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BusMineNaviRoute {

    /**
     * Volatile is what makes the double-checked locking in getInstance work, because other threads
     * can never see a half-built instance.
     */
    private volatile static BusMineNaviRoute naviRoute = null;
    private OnRoutePlanListener onRoutePlanListener;
    private BusRouteInfo busRouteInfo;
    private BusPlanPoint startPoint;
    private BusPlanPoint endPoint;

    private GeocodeSearch geocodeSearch;

    public class ErrorCode {
        /**
         * 未知的错误
         */
        public static final int unKnownFailed = 0;
        /**
         * 计算失败
         */
        public static final int ComputeFailed = 150300;
        /**
         * 起点或者终点异常
         */
        public static final int paramsFailed = 150301;
        /**
         * 网络错误
         */
        public static final int connectedFailed = 1118481 ;
        /**
         * Used twice: as the success value passed to calcFinish, and as the server statusCode that
         * setBusRouteInfo requires.
         */
        public static final int statusCode = 120000;

        private ErrorCode() {
        }
    }

    private BusMineNaviRoute() {
        super();
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static BusMineNaviRoute getInstance() {
        if (naviRoute == null) {
            synchronized (BusMineNaviRoute.class) {
                if (naviRoute == null) {
                    naviRoute = new BusMineNaviRoute();
                }
            }
        }
        return naviRoute;
    }

    /**
     * Must run before busCalcDriveRoute, because initCityCode reads geocodeSearch.
     */
    public void init(Context context){
        geocodeSearch = GeocodeSearch.getInstance();
        geocodeSearch.init(context);

    }

    /**
     * 进行初始化城市码，用于区分不同城市数据
     */
    private void initCityCode(){
        // If the lookup returns null, cityCode keeps its earlier value, either the default or the
        // last city found, and that value is shared by every BusPlanPoint user.
        DistDesc distDesc = geocodeSearch.getCityFromLoaction(startPoint.pos);
        if(distDesc != null){
            BusPlanPoint.cityCode = distDesc.code;
        }
    }

    /**
     * 设置路线规划后回调监听器,计算完成时触发回调
     * @param listener 路线规划回调传入监听器
     */
    public void setRoutePlanListener(OnRoutePlanListener listener) {
        onRoutePlanListener = listener;
    }

    /**
     * 设置起点。当设置了新的起点时，之前的起点作废，不起作用。计算路线时应该设置起点。
     * @param pos 起点
     * @return 返回检查结果, 若起点不可用，返回false。
     */
    public boolean setOrigin(BusPlanPoint pos) {
        // A rejected origin also clears the previous start, so a later calculation reports
        // paramsFailed instead of using an old point.
        if (pos== null || pos.pos == null) {
            startPoint = null;
            return false;
        }
        startPoint = pos;
        return true;
    }

    /**
     * 设置终点。当设置了新的终点时，之前的终点作废，不起作用。计算路线时应该设置终点
     * @param pos 终点
     * @return 返回检查结果。若终点不可用，返回false。
     */
    public boolean setDestination(BusPlanPoint pos) {
        if (pos== null || pos.pos == null) {
            endPoint = null;
            return false;
        }
        endPoint = pos;
        return true;
    }

    /**
     * 计算公交路线
     */
    public void busCalcDriveRoute() {

        // Checked again here because pos is a public field and can become null after setOrigin
        // accepted the point.
        if(startPoint == null || startPoint.pos == null){
            if(onRoutePlanListener != null){
                onRoutePlanListener.calcFinish(ErrorCode.paramsFailed);
            }
            return;
        }
        if(endPoint == null || endPoint.pos == null){
            if(onRoutePlanListener != null){
                onRoutePlanListener.calcFinish(ErrorCode.paramsFailed);
            }
            return;
        }

        try{
            // Must come before the query is built, since acode reads the city code it sets.
            initCityCode();

            String params = "";

            // Degrees times 3600 gives arc-seconds, and times 128 gives 1/128 arc-second units;
            // for example 121.5 * 3600 = 437400, and * 128 = 55987200. The int cast truncates
            // toward zero.
            String spx = String.valueOf(((int)(this.startPoint.pos.getLongitude() * 128 * 3600)));
            String spy = String.valueOf(((int)(this.startPoint.pos.getLatitude() * 128 * 3600)));
            String epx = String.valueOf(((int)(this.endPoint.pos.getLongitude() * 128 * 3600)));
            String epy = String.valueOf(((int)(this.endPoint.pos.getLatitude() * 128 * 3600)));

            // The result looks like acode=...&spx=...&spy=...&epx=...&epy=...&shpinfoflag=1, with
            // no trailing ampersand, and it is appended directly after the '?' of the host URL.
            params += "acode="+ BusPlanPoint.cityCode+"&";
            params += "spx="+ spx +"&";
            params += "spy="+ spy +"&";
            params += "epx="+ epx +"&";
            params += "epy="+ epy +"&";
            params += "shpinfoflag=1";

            //请求通过http请求，返回请求结果
            OkHttp3Utils.doGet(BusPlanPoint.URL.HOST_LINE_BUS+params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    //请求时的网络错误，通知调取发处理
                    if(onRoutePlanListener!=null){
                        onRoutePlanListener.calcFinish(ErrorCode.connectedFailed);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body and closes it, so only the unsuccessful branch
                    // below closes the response explicitly.
                    if(response.isSuccessful()){
                        //请求成功，将json结果解析成实体类
                        BusRouteInfo busRouteInfo =  parseJsonToBean(response.body().string(),BusRouteInfo.class);
                        // A null parse result or a server status other than 120000 falls through
                        // to ComputeFailed, and any previously stored route is kept.
                        if(setBusRouteInfo(busRouteInfo)){
                            //请求结果保存成功，向调取方返回请求结果
                            if(onRoutePlanListener != null){
                                onRoutePlanListener.calcFinish(ErrorCode.statusCode);
                            }
                            return;
                        }
                    }else {
                        response.close();
                    }
                    if(onRoutePlanListener != null){
                        onRoutePlanListener.calcFinish(ErrorCode.ComputeFailed);
                    }

                }
            });
        }catch (Exception e){
            // Reached for exceptions thrown while preparing or sending the request, for example
            // when geocodeSearch is null because init was not called or clean() ran.
            if(onRoutePlanListener != null){
                onRoutePlanListener.calcFinish(ErrorCode.unKnownFailed);
            }
        }
    }


    /**
     * 进行json到实体类的实例化，解析失败时返回null
     * @param json json格式字符串
     * @param cls 实体类
     * @return 实体类实例化
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        // A new Gson instance is created per call. Any parse exception is swallowed and null is
        // returned, and an empty input also gives null.
        T bean = null;
        Gson gson = new Gson();
        try {
            bean = (T) gson.fromJson(json, cls);
        } catch (Exception e) {

        }
        return bean;

    }


    /**
     * 设置公交行程路线
     */
    public boolean setBusRouteInfo(BusRouteInfo routeInfo){

        // Only a result whose server statusCode equals ErrorCode.statusCode replaces the stored
        // route; the response object is read without a null check.
        if(routeInfo !=null && routeInfo.getResponse().getStatusCode() == ErrorCode.statusCode){
            busRouteInfo = routeInfo;
            return true;
        }else {
            return false;
        }

    }


    /**
     * 获取公交行程路线
     */
    public BusRouteInfo getBusRouteInfo() {
        if(busRouteInfo != null ){
            return busRouteInfo;
        }else {
            return null;
        }
    }

    /**
     * 获取公交行程响应
     */
    public BusRouteInfo.BusRouteReponse getBusRouteReponse(){
        if(busRouteInfo != null ){
            return busRouteInfo.getResponse();
        }else {
            return null;
        }

    }

    /**
     * 公交行车路线数据
     */
    public BusRouteInfo.BusRouteBody getBusRouteBody(){
        // This can still return null when the server reply had no result key.
        if(busRouteInfo != null ){
            return busRouteInfo.getResponse().getResult();
        }else {
            return null;
        }

    }

    /**
     * 清理路线信息
     */
    public void clean(){
        // The static BusPlanPoint.cityCode is not reset here, so the last city found carries over
        // to the next calculation.
        onRoutePlanListener = null;
        startPoint = null;
        endPoint = null;
        busRouteInfo = null;
        geocodeSearch = null;
    }
}
