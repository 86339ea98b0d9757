/*
 * Base for fragments that send JSON POST requests with OkHttp and pass each outcome to the
 * OkHttpCallBack methods that subclasses implement. A caller-given name travels with each request,
 * so one handler can tell requests apart. The network is checked first; when offline, only a short
 * toast is shown and no callback runs.
 */
package com.neusoft.si.fp.chongqing.sjcj.mincat;

import android.content.Context;

import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.fp.chongqing.sjcj.util.NetUtils;
import com.neusoft.si.j2jlib.utils.T;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseFragment extends SiFragment implements OkHttpCallBack {

    protected static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Connect timeout in seconds.
     */
    private static final int REQUEST_CONNECTION_OVER_TIME = 10;
    /**
     * Read timeout in seconds.
     */
    private static final int REQUEST_READ_OVER_TIME = 20;

    protected void executeOkHttpPost(Context context, String url, String urlName, String name) {

        if (NetUtils.checkNet(context)) {
            // A new client is built for every request.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(REQUEST_CONNECTION_OVER_TIME, TimeUnit.SECONDS)
                    .readTimeout(REQUEST_READ_OVER_TIME, TimeUnit.SECONDS)
                    .build();

            // The url argument is sent as the JSON body; urlName is the address the request is
            // posted to.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), url);

            Request request = new Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("agent", "mobile")
                    .addHeader("token", "YOUR_TOKEN_HERE")
                    .url(urlName)
                    .post(requestBody)
                    .build();

            // enqueue is asynchronous, and OkHttp runs these callbacks on a background thread, so
            // subclasses must switch to the main thread before touching views.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onError(call, e, name);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    onHandleResponsePost(call, response, name);
                }
            });
        } else {
            T.showShort(context, "网络连接失败,请检查你的网络");
        }
    }
}
