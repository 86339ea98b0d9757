/*
 * Asynchronous HTTP client shared through a lazily created singleton. get and postJson build a
 * request and pass it to enqueue, OkHttp runs the request on its own thread, and deliver posts the
 * outcome to a Handler on the main looper, so callbacks always run on the UI thread. A 2xx
 * response sends its body text to onSuccess. Any other status sends its code as a string to
 * onError, and a transport failure sends "-1".
 */
package com.vallavia.maplib.engine.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 异步请求，结果在主线程回调：成功为响应文本，失败为HTTP状态码("-1"为网络错误)
 */
public class OkHttpClientManager {

    private static volatile OkHttpClientManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The synchronized keyword keeps the lazy creation to one instance even when several threads
     * make the first call at once.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    public void get(String url, HttpCallback callback) {
        enqueue(new Request.Builder().url(url).build(), callback);
    }

    public void postJson(String url, String json, HttpCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        enqueue(new Request.Builder().url(url).post(body).build(), callback);
    }

    private void enqueue(Request request, final HttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, "-1");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read into a string on the OkHttp thread before posting, so the
                    // main thread only receives the finished text.
                    deliver(callback, true, response.body().string());
                } else {
                    deliver(callback, false, String.valueOf(response.code()));
                }
                response.close();
            }
        });
    }

    private void deliver(final HttpCallback callback, final boolean success, final String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(data);
                }
            }
        });
    }

    public interface HttpCallback {
        void onSuccess(String data);

        void onError(String code);
    }
}
