/*
 * Retrofit calls for real-name certification: fReal posts a multipart body to the face endpoint
 * and gets an NAuthToken back, while fCheck sends map entries as GET query parameters and returns
 * a CertResultDTO.
 */
package com.neusoft.si.lvlogin.lib.inspay.net.certification;

import com.neusoft.si.lib.lvrip.base.token.NAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.certification.data.CertResultDTO;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description:个人实名认证接口
 */
public interface CertNetInf {

    @POST("ywgz/passport2/api/real/face")
    Call<NAuthToken> fReal(@Body MultipartBody body);

    @GET("ywgz/passport2/api/real/check")
    Call<CertResultDTO> fCheck(@QueryMap Map<String, String> map);

}
