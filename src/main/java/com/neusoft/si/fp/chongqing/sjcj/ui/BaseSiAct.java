package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.content.Context;
import android.view.View;

import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.fp.chongqing.sjcj.mincat.OkHttpCallBack;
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

/**
 * Base for the app's framework-Activity screens (with an action bar). Like mincat.BaseFragment it
 * POSTs JSON with OkHttp and reports through the OkHttpCallBack methods, tagged with the caller's
 * name, on an OkHttp worker thread.
 */
public abstract class BaseSiAct extends SiActivity implements View.OnClickListener, OkHttpCallBack {

    protected static final String TAG = BaseSiAct.class.getSimpleName();
    private static final int REQUEST_CONNECTION_OVER_TIME = 10;
    private static final int REQUEST_READ_OVER_TIME = 20;

    @SuppressWarnings("unchecked")
    protected <V extends View> V getId(int id) {
        return (V) findViewById(id);
    }

    /**
     * json is the body and url the target address. With no network only a toast is shown.
     */
    protected void executeOkHttpPost(Context context, String json, String url, final String name) {
        if (NetUtils.checkNet(context)) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(REQUEST_CONNECTION_OVER_TIME, TimeUnit.SECONDS)
                    .readTimeout(REQUEST_READ_OVER_TIME, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("agent", "mobile")
                    .url(url)
                    .post(RequestBody.create(MediaType.parse("application/json"), json))
                    .build();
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
