/*
 * Declares the version-check endpoint, posting the request bean as the body and returning the
 * version info.
 */
package com.neusoft.si.function.update.net;

import com.neusoft.si.function.update.data.FupinUpdateInfo;
import com.neusoft.si.function.update.data.FupinUpdateResBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @brief 版本更新
 */
public interface Update2Interface {


    /**
     * In Retrofit, a leading slash resolves this path from the host root, dropping any path part
     * of the base URL.
     */
    @POST("/pad_gzxc/api/verControl/searchVer")
    Call<FupinUpdateInfo> checkUpdate(@Body FupinUpdateResBean bean);
}
