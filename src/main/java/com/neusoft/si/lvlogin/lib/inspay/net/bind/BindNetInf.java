/*
 * Retrofit GET calls for the phone bind endpoints: sms returns a PhoneSmsDTO and submit a
 * ResultDTO, and both take every parameter from the caller's map as query strings.
 */
package com.neusoft.si.lvlogin.lib.inspay.net.bind;

import com.neusoft.si.lvlogin.lib.inspay.bean.PhoneSmsDTO;
import com.neusoft.si.lvlogin.lib.inspay.bean.ResultDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Description:个人手机号码变更与绑定接口
 */
public interface BindNetInf {

    @GET("ywgz/passport2/api/phone/bind/sms")
    Call<PhoneSmsDTO> pSmsBind(@QueryMap Map<String, String> map);

    @GET("ywgz/passport2/api/phone/bind/submit")
    Call<ResultDTO> pSmsBindSub(@QueryMap Map<String, String> map);

}
