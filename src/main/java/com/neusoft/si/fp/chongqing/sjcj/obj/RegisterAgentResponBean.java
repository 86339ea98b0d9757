/*
 * Reply of the agent registration call; only options is mapped and every other key is ignored.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RegisterAgentResponBean {

    /**
     * options is null when the reply lacks it, so check it before reading code.
     */
    private OptionsBean options;

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    /**
     * code 1 表示注册成功，否则 errorMsg 为失败原因
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OptionsBean {
        /**
         * Stays 0 when the reply omits code, so a missing code does not read as the success value.
         */
        private int code;
        private String errorMsg;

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
}
