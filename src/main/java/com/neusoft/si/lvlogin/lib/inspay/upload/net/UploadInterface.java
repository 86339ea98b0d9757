/*
 * Retrofit endpoint that POSTs a prebuilt request body to the register upload path and parses the
 * reply as an UploadResponseBean.
 */
package com.neusoft.si.lvlogin.lib.inspay.upload.net;

import com.neusoft.si.lvlogin.lib.inspay.upload.UploadResponseBean;
import com.neusoft.si.lvlogin.lib.inspay.urls.Urls;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UploadInterface {

	@POST(Urls.upload_url)
	Call<UploadResponseBean> upload(@Body RequestBody file);
}
