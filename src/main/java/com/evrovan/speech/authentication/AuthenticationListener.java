/*
 * Callback pair reporting either a failure, with a code and message, or success.
 */
package com.evrovan.speech.authentication;

/**
 * 授权认证结果
 */
public interface AuthenticationListener {
    void onAuthenticationError(int errCode, String errMsg);

    void onAuthenticationSucceed();
}
