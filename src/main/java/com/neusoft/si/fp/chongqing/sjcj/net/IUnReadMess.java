/*
 * Retrofit service whose one PUT call sends a RequestUnReadBean to the common query path and reads
 * the reply as ResUnReadCountBean.
 */
package com.neusoft.si.fp.chongqing.sjcj.net;

import com.neusoft.si.fp.chongqing.sjcj.obj.RequestUnReadBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.ResUnReadCountBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface IUnReadMess {
    @PUT("/ywgz/api/common/doQuery")
    Call<ResUnReadCountBean> getUnReadMessCount(@Body RequestUnReadBean reqBody);
}
