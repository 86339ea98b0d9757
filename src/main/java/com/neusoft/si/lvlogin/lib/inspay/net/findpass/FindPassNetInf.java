/*
 * Retrofit calls for the password recovery endpoints under pub/pass/find. Four GET calls take
 * every parameter from a map the caller builds, and pFindFace posts a multipart body to
 * verify/face. Each returns a Call that sends nothing until it is executed or enqueued.
 */
package com.neusoft.si.lvlogin.lib.inspay.net.findpass;

import com.neusoft.si.lvlogin.lib.inspay.bean.FindPasswordDTO;
import com.neusoft.si.lvlogin.lib.inspay.bean.PhoneSmsDTO;
import com.neusoft.si.lvlogin.lib.inspay.bean.ResultDTO;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description:个人找回密码的接口
 */
public interface FindPassNetInf {
    @GET("ywgz/passport2/pub/pass/find/sms")
    Call<PhoneSmsDTO> pFindSms(@QueryMap Map<String, String> map);

    /**
     * Only the verify check returns a FindPasswordDTO; the other three calls return a plain
     * ResultDTO.
     */
    @GET("ywgz/passport2/pub/pass/find/verify/check")
    Call<FindPasswordDTO> pFindCheck(@QueryMap Map<String, String> map);

    @GET("ywgz/passport2/pub/pass/find/verify/sms")
    Call<ResultDTO> pFindVerifySms(@QueryMap Map<String, String> map);

    @GET("ywgz/passport2/pub/pass/find/submit")
    Call<ResultDTO> pFindSubmit(@QueryMap Map<String, String> map);

    @POST("ywgz/passport2/pub/pass/find/verify/face")
    Call<ResultDTO> pFindFace(@Body MultipartBody body);

}
