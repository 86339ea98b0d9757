// Stand-in for JsBridge's handler of page messages that name no registered handler (com.github.lzyzsd.jsbridge fork).
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    /** No native handler takes the message: the page's callback gets an empty answer. */
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(null);
        }
    }
}
