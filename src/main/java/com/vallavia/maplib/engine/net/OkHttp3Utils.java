/*
 * Blocking HTTP helpers that add JSON, multipart file, GET and raw byte requests to the inherited
 * form POST helper. Each method builds a Request, runs it on the calling thread with execute() and
 * returns the open Response, so the caller must close it and must not call these methods from the
 * Android main thread. All four methods share one static OkHttpClient and therefore one connection
 * pool.
 */
package com.vallavia.maplib.engine.net;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步请求；表单POST沿用 com.talrirex.minenavi.common.OkHttp3Utils，这里补上JSON、文件、GET与字节流
 */
public class OkHttp3Utils extends com.talrirex.minenavi.common.OkHttp3Utils {

    private static final OkHttpClient client = new OkHttpClient();

    /** JSON POST */
    public static Response doPostT(String url, String json) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return client.newCall(new Request.Builder().url(url).post(body).build()).execute();
    }

    /** 文件上传：文件放在fileKey下，其余参数为表单字段 */
    public static Response doFileT(String url, String filepath, String filename, String fileKey, Map<String, Object> params) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // params must be non-null. Each value passes through String.valueOf, so a null value is
        // sent as the text "null", and an empty map sends only the file part after the loop.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        body.addFormDataPart(fileKey, filename,
                RequestBody.create(MediaType.parse("application/octet-stream"), new File(filepath)));
        return client.newCall(new Request.Builder().url(url).post(body.build()).build()).execute();
    }

    public static Response doGetT(String url) throws IOException {
        return client.newCall(new Request.Builder().url(url).build()).execute();
    }

    public static Response doPostStream(String url, byte[] bytes) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
        return client.newCall(new Request.Builder().url(url).post(body).build()).execute();
    }
}
