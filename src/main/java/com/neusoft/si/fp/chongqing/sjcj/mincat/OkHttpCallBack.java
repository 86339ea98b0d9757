/*
 * Callbacks BaseFragment calls with OkHttp failures or replies, tagged with the request's name.
 */
package com.neusoft.si.fp.chongqing.sjcj.mincat;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface OkHttpCallBack {

    void onError(Call call, IOException e, String name);

    void onHandleResponsePost(Call call, Response response, String name);

}
