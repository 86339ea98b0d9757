/*
 * Retrofit service with one POST call that sends a ProjectTypeReq and parses the reply, a list of
 * entries, into ProjectTypeResponse.
 */
package com.neusoft.si.fp.chongqing.sjcj.net;

import com.neusoft.si.fp.chongqing.sjcj.obj.ProjectTypeReq;
import com.neusoft.si.fp.chongqing.sjcj.obj.ProjectTypeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IProjectType {
    @POST("/ywgz/api/consume/queryCpdl")
    Call<ProjectTypeResponse> getProTypes(@Body ProjectTypeReq projectTypeReq);
}
