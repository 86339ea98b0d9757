/*
 * Retrofit calls for registration. The SMS and face calls use passport2/pub/reg: fReg posts a
 * multipart body and returns an NAuthToken. The api/register calls post bean bodies for account,
 * unit and person registration, which return a PAuthToken, as well as the account check and the
 * city list.
 */
package com.neusoft.si.lvlogin.lib.inspay.net.register;

import com.neusoft.si.lib.lvrip.base.token.NAuthToken;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.bean.ModuleCheckRequest;
import com.neusoft.si.lvlogin.lib.inspay.bean.ModuleCityResBean;
import com.neusoft.si.lvlogin.lib.inspay.bean.ModuleCommonRequest;
import com.neusoft.si.lvlogin.lib.inspay.bean.ModuleLoginCheckBean;
import com.neusoft.si.lvlogin.lib.inspay.bean.PhoneSmsDTO;
import com.neusoft.si.lvlogin.lib.inspay.bean.RegistBean;
import com.neusoft.si.lvlogin.lib.inspay.bean.RegisterUnitBean;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description:个人注册功能接口
 */
public interface RegisterNetInf {

    @GET("ywgz/passport2/pub/reg/phone/sms")
    Call<PhoneSmsDTO> pSms(@QueryMap Map<String, String> map);

    @POST("ywgz/passport2/pub/reg/face")
    Call<NAuthToken> fReg(@Body MultipartBody multipartBody);

    @POST("ywgz/api/register/accountRegister")
    Call<PAuthToken> pReg(@Body RegistBean registBean);

    /**
     * uReg and unitRegister post to the same registerXfdw path with different body types,
     * RegistBean here and RegisterUnitBean below, so the server receives whichever fields the
     * chosen bean carries.
     */
    @POST("ywgz/api/register/registerXfdw")
    Call<PAuthToken> uReg(@Body RegistBean registBean);


    @POST("ywgz/api/register/registerXfjjr")
    Call<PAuthToken> persionRegister(@Body RegistBean registBean);

    @POST("ywgz/api/register/registerXfdw")
    Call<PAuthToken> unitRegister(@Body RegisterUnitBean registBean);

    //校验用户是否存在
    @POST("ywgz/api/register/checkAccount")
    Call<ModuleLoginCheckBean> checkPhone(@Body ModuleCheckRequest moduleCheckRequest);


    /**
     * Posts a ModuleCommonRequest and returns the city list wrapped in a ModuleCityResBean.
     */
    @POST("ywgz/api/register/queryChildOrgCodeList")
    Call<ModuleCityResBean> getCitys(@Body ModuleCommonRequest moduleCommonRequest);
}
