/*
 * Sends map-mark and route-history requests to Config.BASE_URL and hands each result to the View
 * given to the constructor. Each method makes one request through the shared OkHttpClientManager.
 * On success the response text goes to a callback specific to that method, and any failure goes to
 * onFalie with its code. Three methods use GET with query parameters, and updatePointMessage posts
 * a JSON body.
 */
package com.vallavia.maplib.utils;

import com.vallavia.maplib.engine.net.OkHttpClientManager;

public class MapToolNetWorkUtils {
    /**
     * Receives every callback; set only in the constructor.
     */
    private View mView;

 public MapToolNetWorkUtils(View mView) {
  this.mView = mView;
 }

 /**
  * Values are concatenated straight into the query, so id 5 and userId 7 request
  * deleteMarkGPS?id=5&userId=7.
  */
 public void DeleteMark(String id,String userId){
  OkHttpClientManager.getInstance().get(Config.BASE_URL+"deleteMarkGPS?id="+id+"&userId="+userId, new OkHttpClientManager.HttpCallback() {
   @Override
   public void onSuccess(String data) {
    mView.onDeleteMarkSuccess(data);
   }
   @Override
   public void onError(String code) {
mView.onFalie(code);
   }
  });

 }
 public void showPointsMessage(String userId){
  OkHttpClientManager.getInstance().get(Config.BASE_URL + "getMarkGPS?&userId=" + userId, new OkHttpClientManager.HttpCallback() {

   @Override
   public void onSuccess(String data) {
    mView.onShowPointsMessageSuccess(data);
   }

   @Override
   public void onError(String code) {
mView.onFalie(code);
   }
  });

 }

 /**
  * The date argument is sent as the routeId parameter.
  */
 public void getRouteHistoryData(String userId,String date){
  OkHttpClientManager.getInstance().get(Config.BASE_URL + "getLineInfos?userId=" + userId + "&routeId=" + date, new OkHttpClientManager.HttpCallback() {

   @Override
   public void onSuccess(String data) {
    mView.oGgetRouteHistorySuccess(data);
   }

   @Override
   public void onError(String code) {
mView.onFalie(code);
   }

  });

 }
 /**
  * json is posted as the body to updateMarkGPS, with success going to onUpdateSuccess.
  */
 public void updatePointMessage(String json){
  OkHttpClientManager
          .getInstance()
          .postJson(Config.BASE_URL + "updateMarkGPS", json, new OkHttpClientManager.HttpCallback() {
           @Override
           public void onSuccess(String data) {
            mView.onUpdateSuccess(data);
           }
           @Override
           public void onError(String code) {
            mView.onFalie(code);
           }
          });
 }
 /**
  * Implemented by the caller; onFalie is shared by all four requests.
  */
 public interface View {
  void onDeleteMarkSuccess(String data);
  void onFalie(String code);
  void onShowPointsMessageSuccess(String data);
  void oGgetRouteHistorySuccess(String data);
  void onUpdateSuccess(String data);
 }
}
