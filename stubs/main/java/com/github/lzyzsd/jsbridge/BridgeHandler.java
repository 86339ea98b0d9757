// Stand-in for JsBridge's native handler (com.github.lzyzsd.jsbridge fork, not served by any registry).
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
