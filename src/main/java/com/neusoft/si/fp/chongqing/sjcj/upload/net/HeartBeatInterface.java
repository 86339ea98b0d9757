/*
 * Declares a Retrofit call that posts a heartbeat bean and ignores any response body.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HeartBeatInterface {

    @POST("/ywgz/api/component/heartbeat")
    Call<Void> heartbeat(@Body HeartbeatBean heartbeatBean);
}
