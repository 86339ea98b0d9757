/*
 * Retrofit service with one POST call that sends an UpdateRequestWrapperEntity as the body and
 * parses the reply into FupinUpdateInfo.
 */
package com.neusoft.si.fp.chongqing.sjcj.update;

import com.neusoft.si.function.update.data.FupinUpdateInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DemoUpdateInterface {
    @POST("/ywgz/api/verControl/searchVer")
    Call<FupinUpdateInfo> checkUpdate(@Body UpdateRequestWrapperEntity update);
}
