/*
 * A single GET call that checks a username against the pub exist endpoint, sending username, scope
 * and grant_type as query parameters and returning a ResultDTO.
 */
package com.neusoft.si.lvlogin.lib.inspay.net.exist;

import com.neusoft.si.lvlogin.lib.inspay.bean.ResultDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Description:个人登录用户验证-是否存在用户名接口
 */
public interface ExistNetInf {

    @GET("ywgz/passport2/pub/exist")
    Call<ResultDTO> exist(@Query("username") String username,
                          @Query("scope") String scope,
                          @Query("grant_type") String grant_type);
}
