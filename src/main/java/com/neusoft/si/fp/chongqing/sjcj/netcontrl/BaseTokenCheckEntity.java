package com.neusoft.si.fp.chongqing.sjcj.netcontrl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The options part that every reply of the app's servers carries. Code 858 is the project's code
 * for an expired login (see ISCallback and GlobalService).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseTokenCheckEntity {

    private static final int CODE_TOKEN_UNVALID = 858;

    private Options options;

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public boolean tokenUnValid() {
        return options != null && options.getCode() == CODE_TOKEN_UNVALID;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Options {
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
