package com.neusoft.si.lvlogin.lib.inspay.net.login;

import com.neusoft.si.lib.lvrip.base.token.NAuthToken;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.bean.CodeResult;
import com.neusoft.si.lvlogin.lib.inspay.bean.IdentifyResult;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description:登录接口
 */
public interface LoginNetInf {

    /**
     * 个人普通登录鉴权接口请求
     * @param map 账号和密码
     * @return 令牌实体
     */
    @GET("ywgz/passport2/pub/auth")
    Call<NAuthToken> pAuth(@QueryMap Map<String, String> map);

    /**
     * 个人刷脸登录鉴权接口请求
     * @param body 个人刷脸实人认证登录额外的参数
     * @return 令牌实体
     */
    @POST("ywgz/passport2/pub/fauth")
    Call<NAuthToken> fAuth(@Body MultipartBody body);


    /**
     * 个人普通找回密码登录鉴权接口请求
     * @param map 账号和密码
     * @return 令牌实体
     */
    @GET("ywgz/pub/auth")
    Call<NAuthToken> fp_pAuth(@QueryMap Map<String, String> map);



    /**
     * 移动端账号密码登录
     */
    @POST("/ywgz/api/security/mobile/login")
    Call<PAuthToken> p_pAuth(@Body LoginRequestBean request);




    /**
     * 此方法用于请求验证码
     */
    @POST("ywgz/api/security/getValidateCode")
    Call<CodeResult> reqPictureCode(@QueryMap Map<String, String> map);

    /**
     * 发送短信验证码
     */
    @POST("ywgz/api/component/sendSms")
    Call<IdentifyResult> reqIdentifyCode(@Body IdentifyCodeBean request);

}
