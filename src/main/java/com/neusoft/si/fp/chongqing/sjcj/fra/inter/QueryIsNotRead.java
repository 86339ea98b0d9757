/*
 * Retrofit service whose one call POSTs a NotReadBean body and yields a NotReadResponse.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra.inter;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QueryIsNotRead {

    @POST("/ywgz/api/OrganizationAct/queryIsNotRead")
    Call<NotReadResponse> notRead(@Body NotReadBean notReadBean);
}
