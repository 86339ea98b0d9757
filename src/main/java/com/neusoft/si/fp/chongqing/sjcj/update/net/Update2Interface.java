/*
 * Declares the single POST endpoint used for version checks. The request bean is sent as the body,
 * and the reply is parsed into FupinUpdateInfo.
 */
package com.neusoft.si.fp.chongqing.sjcj.update.net;

import com.neusoft.si.function.update.data.FupinUpdateInfo;
import com.neusoft.si.function.update.data.FupinUpdateResBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>
 * <b>模块名：<b>update.net<b>
 * <p>
 */

public interface Update2Interface {

    @POST("/pad_gzxc/api/verControl/searchVer")
    Call<FupinUpdateInfo> checkUpdate(
            @Body FupinUpdateResBean fupinUpdateResBean);

}
