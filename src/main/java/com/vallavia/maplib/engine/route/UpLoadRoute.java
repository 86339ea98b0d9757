/*
 * Uploads all collection records from the local database. Each CollectionPointsInfo row becomes a
 * CgcsTrip holding the stored Points that match its user and route id. The whole list is posted as
 * JSON on an AsyncTask, and when the reply code is 0 the sent rows are deleted. The task captures
 * the current lists when it is created, so a later start() that replaces the fields does not
 * change what an earlier task sends or deletes. clean() wipes both tables.
 */
package com.vallavia.maplib.engine.route;

import android.os.AsyncTask;
import android.util.Log;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallavia.maplib.engine.model.CollectionPointsInfo;
import com.vallavia.maplib.engine.model.Points;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 数据提交
 * </pre>
 */
public class UpLoadRoute {
    private static volatile UpLoadRoute manage;
    private List<CgcsTrip> list;
    private List<CollectionPointsInfo> collectionPointsInfos;
    private List<Points> points;
    private List<Points> sentPoints;

    public synchronized static UpLoadRoute getInstance() {
        if (manage == null) {
            manage = new UpLoadRoute();
        }
        return manage;
    }

    /**
     * If the list is null or empty, no task is started. If addCgcsTrip fails partway, the trips
     * built before the failure are still sent.
     */
    public void start() {
            addCgcsTrip();
            if (list != null && list.size() > 0) {
                new UpDataAsyncTask().execute();
            }
    }

    /**
     * Trips are appended in the same order as collectionPointsInfos, so trip x belongs to record
     * x; the delete loop in doInBackground relies on this pairing.
     */
    private void addCgcsTrip() {
        try {
            list = new ArrayList<>();
            sentPoints = new ArrayList<>();
            Select select = new Select();
            collectionPointsInfos = select.from(CollectionPointsInfo.class).execute();
            for (int x = 0; x < collectionPointsInfos.size(); x++) {
                CollectionPointsInfo info = collectionPointsInfos.get(x);
                CgcsTrip cgcsTrip = new CgcsTrip();
                cgcsTrip.setUserID(info.getUserID());
                cgcsTrip.setRouteID(info.getRouteID());
                cgcsTrip.setTime(info.getTime());
                // The coordinates are stored as strings. parseDouble throws on a bad value, which
                // ends the whole loop and leaves that record and every later one out of the
                // upload.
                points = select.from(Points.class).where("userID = ?", info.getUserID()).and("routeID = ?", info.getRouteID()).execute();
                for (int i = 0; i < points.size(); i++) {
                    Points points1 = points.get(i);
                    Latlngths latlngths = new Latlngths(Double.parseDouble(points1.getLatitude()), Double.parseDouble(points1.getLongitude()), Double.parseDouble(points1.getAltitude()));
                    cgcsTrip.addLatLng(latlngths);
                }
                // The exact rows that were read are gathered here, so only uploaded points are
                // deleted on success.
                sentPoints.addAll(points);
                list.add(cgcsTrip);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class UpDataAsyncTask extends AsyncTask<String, Void, Boolean> {
        // What this upload sends and deletes once stored; a later start() replaces the fields.
        private final List<CgcsTrip> trips = list;
        private final List<CollectionPointsInfo> infos = collectionPointsInfos;
        private final List<Points> sent = sentPoints;

        @Override
        protected void onPreExecute() {
        }

        /**
         * 执行http请求
         */
        @Override
        protected Boolean doInBackground(String... params) {
            // upData returns null on any failure, and isStringValid rejects null, so the result
            // stays false.
            String json = upData(trips);
            boolean isSent = false;
            if (isStringValid(json)) {
                JSONObject object = null;
                try {
                    object = JSON.parseObject(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body that is not JSON gives code -1 and is treated as a failure.
                int code = object == null ? -1 : object.getIntValue("code");
                if (code == 0) { //存储成功
                    isSent = true;
                    Log.e("zdy","存储数据成功");
                    // Only the first trips.size() records are deleted, which matches the records
                    // that were turned into trips.
                    for (int x = 0; x < trips.size(); x++) {
                        infos.get(x).delete();
                    }
                    for (Points p : sent) {
                        p.delete();
                    }
                } else {
                    Log.e("zdy","存储数据 -- 失败");
                }
            }
            return isSent;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // This runs on the UI thread; the field is cleared only if it still refers to this
            // task's list.
            if (aBoolean) {
                trips.clear();
                if (list == trips) {
                    list = null;
                }
            }
        }

        /**
         * Rejects null, blank and the literal text "null".
         */
        private boolean isStringValid(String str) {
            if (str != null && !str.trim().equals("") && !str.trim().equals("null"))
                return true;
            else
                return false;
        }
    }

    /**
     * The host is read from the system property sjcj.gps.host, with a built-in default. On any
     * exception the given trips are emptied and null is returned.
     */
    private String upData(List<CgcsTrip> trips) {
        String result = null;
        try {
            String url = "http://" + System.getProperty("sjcj.gps.host", "203.0.113.10:8081") + "/CQInterface/cnDataCollectService/saveGPS";

            result = CgcsHttpRequest.httpPost(url, JSON.toJSONString(trips));
        } catch (Exception e) {
            e.printStackTrace();
            trips.clear();
        }
        return result;
    }

    /**
     * Every row of both tables is deleted, whether it was uploaded or not.
     */
    public void clean() {
        if (list != null) {
            list.clear();
            list = null;
        }
        if (collectionPointsInfos != null) {
            collectionPointsInfos.clear();
        }
        if (points != null) {
            points.clear();
        }
        Delete delete = new Delete();
        delete.from(CollectionPointsInfo.class).execute();
        delete.from(Points.class).execute();
    }
}
