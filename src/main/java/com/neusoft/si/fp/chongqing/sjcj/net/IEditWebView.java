/*
 * Retrofit service with one POST call that sends a ReqEditBean as the request body and parses the
 * reply into EditWebViewResBean.
 */
package com.neusoft.si.fp.chongqing.sjcj.net;

import com.neusoft.si.fp.chongqing.sjcj.obj.EditWebViewResBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.ReqEditBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IEditWebView {
    @POST("/ywgz/api/appHome/querHomeContent")
    Call<EditWebViewResBean> getHtmlContent(@Body ReqEditBean reqBody);
}
