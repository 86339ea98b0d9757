/*
 * Extends the token's menu info with one private field that Jackson fills from the JSON property
 * HEADER_CODE.
 */
package com.neusoft.si.fp.chongqing.sjcj.base;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;

public class NewBean extends PAuthToken.MenuInfo {

    /** 上级标识*/
    @JsonProperty("HEADER_CODE")
    private String header_code;

}
