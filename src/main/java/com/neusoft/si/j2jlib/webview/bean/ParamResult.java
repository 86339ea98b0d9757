/*
 * Mutable bean holding one param string, which stays null until setParam is called.
 */
package com.neusoft.si.j2jlib.webview.bean;

/**
 * JS调用原生方法时传入的参数 {"param": "..."}
 */
public class ParamResult {

    private String param;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
