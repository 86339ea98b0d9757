/*
 * Reverse-geocodes a coordinate with a GET request through the shared OkHttpClientManager, so both
 * results and errors reach the Callback on the main thread. The host comes from a system property
 * with a built-in default, so it can change without editing code. onError receives the HTTP status
 * as text, or "-1" for a network failure.
 */
package com.vallavia.maplib.utils;

import com.vallavia.maplib.engine.net.OkHttpClientManager;

/**
 * 逆地理编码：由坐标查地址和行政区划代码，返回 {address, latitude, longitude, code}，在主线程回调
 */
public class GetAddrsrrIns {

    private static volatile GetAddrsrrIns instance;

    public static synchronized GetAddrsrrIns getInstance() {
        if (instance == null) {
            instance = new GetAddrsrrIns();
        }
        return instance;
    }

    public void getAddress(double lat, double lon, final Callback callback) {
        String url = "http://" + System.getProperty("sjcj.gis.host", "203.0.113.20:8082")
                + "/CQInterface/cnDataCollectService/getAddress?lat=" + lat + "&lng=" + lon;
        OkHttpClientManager.getInstance().get(url, new OkHttpClientManager.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onResponse(data);
            }

            @Override
            public void onError(String code) {
                callback.onError(code);
            }
        });
    }

    public interface Callback {
        void onResponse(String json);

        void onError(String error);
    }
}
