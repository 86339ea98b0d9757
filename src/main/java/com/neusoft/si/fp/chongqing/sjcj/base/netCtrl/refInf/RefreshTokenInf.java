package com.neusoft.si.fp.chongqing.sjcj.base.netCtrl.refInf;

import com.neusoft.si.lib.lvrip.base.token.NAuthToken;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Token refresh on the passport2 token endpoint (the one the login uses, see lvlogin LoginNetInf),
 * with grant_type "refresh", the stored refresh_token and the scope.
 */
public interface RefreshTokenInf {

    @GET("ywgz/passport2/pub/auth")
    Call<NAuthToken> refresh(@QueryMap Map<String, String> map);
}
