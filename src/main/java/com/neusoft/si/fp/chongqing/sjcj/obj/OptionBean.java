/*
 * Options part of requests and replies on the shared endpoints: the caller sets opt and type, and
 * code and errorMsg come back. Unknown reply keys are ignored, and code stays 0 when absent, so a
 * missing code never counts as success.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * options of the shared dao endpoints: opt/type in the request, code (1 = success) and errorMsg in
 * the response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OptionBean implements Serializable {

    private String opt;
    private String type;
    private int code;
    private String errorMsg;

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
