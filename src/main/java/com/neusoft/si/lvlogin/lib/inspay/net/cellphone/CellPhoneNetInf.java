/*
 * Retrofit GET calls for the phone change endpoints smsold, smsnew and submit, returning
 * PhoneSmsDTO for the two SMS calls and ResultDTO for submit.
 */
package com.neusoft.si.lvlogin.lib.inspay.net.cellphone;

import com.neusoft.si.lvlogin.lib.inspay.bean.PhoneSmsDTO;
import com.neusoft.si.lvlogin.lib.inspay.bean.ResultDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Description:更换手机号码接口
 */
public interface CellPhoneNetInf {
    /**
     * Only this call takes a single named query parameter, phoneold; the other two send whatever
     * keys the map holds.
     */
    @GET("ywgz/passport2/api/phone/change/smsold")
    Call<PhoneSmsDTO> pSmsOld(@Query("phoneold") String phoneold);

    @GET("ywgz/passport2/api/phone/change/smsnew")
    Call<PhoneSmsDTO> pSmsNew(@QueryMap Map<String, String> map);

    @GET("ywgz/passport2/api/phone/change/submit")
    Call<ResultDTO> pSmsSub(@QueryMap Map<String, String> map);



}
