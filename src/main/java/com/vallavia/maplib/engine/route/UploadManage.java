/*
 * A queue of in-memory trips waiting to be uploaded. start copies the given trip into the queue,
 * resets CgcsManage's trip, and launches an AsyncTask that posts a snapshot of the whole queue.
 * When the reply code is 0, the sent trips are cleaned and removed. After a failure they stay
 * queued and are sent again by the next start.
 */
package com.vallavia.maplib.engine.route;

import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 上传到服务器
 * </pre>
 */
public class UploadManage {

    private static volatile UploadManage manage = null;
    private List<CgcsTrip> list;


    public synchronized static UploadManage getInstance() {
        if (manage == null) {
            manage = new UploadManage();
        }
        return manage;
    }

    public void clean() {
        if (list != null) {
            for (CgcsTrip cgcsTrip : list) {
                if (cgcsTrip != null) {
                    cgcsTrip.clean();
                }
            }
            list.clear();
            list = null;
        }
    }

    /**
     * A new CgcsTrip is built with the same ids and point references, so the queued entry is a
     * separate object from the trip CgcsManage drops in start.
     */
    private void addCgcsTrip(CgcsTrip trip) {
        if (trip == null) return;
        try {
            if (list == null) {
                list = new ArrayList<>();
            }
            CgcsTrip cgcsTrip = new CgcsTrip();
            cgcsTrip.setUserID(trip.getUserID());
            cgcsTrip.setRouteID(trip.getRouteID());
            cgcsTrip.setTime(trip.getTime());
            List<Latlngths> latLngs = trip.getLatLngs();

            if (latLngs != null) {
                for (Latlngths latlngths : latLngs) {
                    cgcsTrip.addLatLng(latlngths);
                }
            }
            list.size();
            list.add(cgcsTrip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null trip adds nothing, but CgcsManage is still reset and any queued trips are still sent.
     */
    public void start(CgcsTrip cgcsTrip) {
        addCgcsTrip(cgcsTrip);
        CgcsManage.getInstance().clean();
        if (list != null && list.size() > 0) {
            new UpDataAsyncTask().execute();
        }
    }

    private class UpDataAsyncTask extends AsyncTask<String, Void, Boolean> {

        /**
         * The snapshot is taken when the task is created on the caller's thread, so trips added
         * later are not part of this request.
         */
        private final List<CgcsTrip> sending = new ArrayList<>(list);

        @Override
        protected void onPreExecute() {
        }

        /**
         * 执行http请求
         */
        @Override
        protected Boolean doInBackground(String... params) {
            String json = upData(sending);
            boolean isSent = false;
            if (isStringValid(json)) {
                try {
                    // A null or non-JSON body makes this throw; the exception is caught and the
                    // result stays false.
                    JSONObject object = JSON.parseObject(json);
                    Log.e("zdyjson", object.toString());
                    int code = object.getIntValue("code");
                    if (code == 0) { //存储成功
                        isSent = true;
                        Log.e("zdy","存储数据成功");
                    } else {
                        Log.e("zdy","存储数据 -- 失败1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return isSent;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (aBoolean) {
                for (CgcsTrip trip : sending) {
                    if (trip != null) {
                        trip.clean();
                    }
                }
                // Only the trips in the snapshot are removed, so trips queued after the snapshot
                // wait for the next start.
                if (list != null) {
                    list.removeAll(sending);
                }
            }
        }

        private boolean isStringValid(String str) {
            if (str != null && !str.trim().equals("") && !str.trim().equals("null"))
                return true;
            else
                return false;
        }
    }

    /**
     * Unlike the UpLoadRoute version, a failure leaves the trips untouched, so they remain queued
     * for a retry.
     */
    private String upData(List<CgcsTrip> trips) {
        String result = null;
        try {
            String url = "http://" + System.getProperty("sjcj.gps.host", "203.0.113.10:8081") + "/CQInterface/cnDataCollectService/saveGPS";

            result = CgcsHttpRequest.httpPost(url, JSON.toJSONString(trips));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
