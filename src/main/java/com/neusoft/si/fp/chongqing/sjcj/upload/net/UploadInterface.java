/*
 * Declares a Retrofit call posting a caller-built multipart body and parsing the reply as an
 * upload response bean.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net;

import com.neusoft.si.lvlogin.lib.inspay.upload.UploadResponseBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UploadInterface {

    @POST("/ywgz/api/demo/uploadFile")
    Call<UploadResponseBean> upload(@Body MultipartBody requestBody);
}
