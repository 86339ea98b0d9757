/*
 * Passes the text to the encrypt call of a shared AES utility instance and returns its output.
 */
package com.vallavia.maplib.utils;

import com.neusoft.si.lib.lvrip.base.util.AesUtil;

public class AESCrypt {

    /**
     * 请求令牌：AES加密后的Base64文本
     */
    public static String aesEncrypt(String content) {
        return AesUtil.getAesUtil().enCrypt(content);
    }
}
