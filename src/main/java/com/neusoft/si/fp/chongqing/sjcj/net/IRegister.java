/*
 * Retrofit service with one POST call that submits a RegisterBean and returns the server's reply
 * as a RegisterAgentResponBean.
 */
package com.neusoft.si.fp.chongqing.sjcj.net;

import com.neusoft.si.fp.chongqing.sjcj.obj.RegisterAgentResponBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.RegisterBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRegister {
    @POST("/ywgz/api/register/registerXfjjrByPortal")
    Call<RegisterAgentResponBean> rAgent(@Body RegisterBean reqBody);
}
