/*
 * Retrofit GET calls that change or bind a password, sending the password values as query
 * parameters and returning a ResultDTO.
 */
package com.neusoft.si.lvlogin.lib.inspay.net.password;

import com.neusoft.si.lvlogin.lib.inspay.bean.ResultDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Description:个人密码修改接口
 */
public interface PasswordNetInf {

    @GET("ywgz/passport2/api/pass/change")
    Call<ResultDTO> passChange(@Query("pass_old") String pass_old,
                               @Query("pass_new") String pass_new);

    /**
     * Takes the same parameters as passChange but goes to the path without the passport2 segment.
     */
    @GET("ywgz/api/pass/change")
    Call<ResultDTO> fp_passChange(@Query("pass_old") String pass_old,
                                  @Query("pass_new") String pass_new);

    /**
     * Takes only the new password, with no old password sent.
     */
    @GET("ywgz/passport2/api/pass/bind")
    Call<ResultDTO> passNew(@Query("pass_new") String pass_new);

}
