/*
 * Sends HTTP requests through one shared OkHttpClient, so all calls reuse its connection pool and
 * dispatcher.
 */
package com.talrirex.minenavi.common;

import java.io.IOException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp请求工具
 */
public class OkHttp3Utils {
    private static final OkHttpClient client = new OkHttpClient();

    /** 同步表单POST */
    public static Response doPostT(String url, Map<String, Object> params) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value goes through String.valueOf, so a null value is sent as the text "null".
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // Blocks until the response arrives, and the caller owns the returned Response and must
        // close it.
        return client.newCall(new Request.Builder().url(url).post(body.build()).build()).execute();
    }

    /** 异步GET */
    public static void doGet(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
