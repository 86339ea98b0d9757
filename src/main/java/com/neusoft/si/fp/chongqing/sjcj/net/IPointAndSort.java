/*
 * Retrofit service with one PUT call to the shared query path, sending a RequestUnReadBean and
 * parsing the reply as ResPointAndSort.
 */
package com.neusoft.si.fp.chongqing.sjcj.net;

import com.neusoft.si.fp.chongqing.sjcj.obj.RequestUnReadBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.ResPointAndSort;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface IPointAndSort {
    @PUT("/ywgz/api/common/doQuery")
    Call<ResPointAndSort> getPointAndSort(@Body RequestUnReadBean reqBody);
}
