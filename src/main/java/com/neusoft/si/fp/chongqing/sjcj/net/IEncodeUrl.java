/*
 * Retrofit service with one POST call that sends a WnbdReq body and returns the reply as a
 * WnbdResponBean.
 */
package com.neusoft.si.fp.chongqing.sjcj.net;

import com.neusoft.si.fp.chongqing.sjcj.obj.WnbdReq;
import com.neusoft.si.fp.chongqing.sjcj.obj.WnbdResponBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IEncodeUrl {
    @POST("/ywgz/api/wnbd/getWnbdSysUrl")
    Call<WnbdResponBean> getEncodeUrl(@Body WnbdReq reqBody);
}
