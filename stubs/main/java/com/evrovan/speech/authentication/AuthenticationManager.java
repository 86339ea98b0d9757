// Stand-in for the speech SDK's licence service: no licence can be had here, so every authentication is refused.
package com.evrovan.speech.authentication;

import android.content.Context;

public class AuthenticationManager {
    private final AuthenticationListener listener;

    private AuthenticationManager(AuthenticationListener listener) {
        this.listener = listener;
    }

    public static AuthenticationManager create(AuthenticationListener listener, Context context) {
        return new AuthenticationManager(listener);
    }

    public void authenticate(Context context) {
        listener.onAuthenticationError(-1, "no licence");
    }
}
