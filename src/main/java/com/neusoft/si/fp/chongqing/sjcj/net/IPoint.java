/*
 * Retrofit service whose two PUT calls hit the same save path and differ only in the request body
 * type, PointBean or LoginPointBean; both replies parse into PointResponseBean.
 */
package com.neusoft.si.fp.chongqing.sjcj.net;

import com.neusoft.si.fp.chongqing.sjcj.obj.LoginPointBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.PointBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.PointResponseBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface IPoint {
    @PUT("/ywgz/api/common/doSave")
    Call<PointResponseBean> savePoint(@Body PointBean reqBody);

    @PUT("/ywgz/api/common/doSave")
    Call<PointResponseBean> saveLoginPoint(@Body LoginPointBean reqBody);
}
