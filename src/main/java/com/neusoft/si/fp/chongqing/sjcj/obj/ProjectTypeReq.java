/*
 * Request for product categories: an options part with opt and type strings and a params part that
 * holds no values. Callers set both; leaving params null makes Jackson write null where an empty
 * object is expected.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 查询消费扶贫产品大类
 */
public class ProjectTypeReq {

    private OptionsBean options;
    private ParamsBean params;

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Unlike OptionBean it has no code or errorMsg, so only opt and type are written.
     */
    public static class OptionsBean {
        private String opt;
        private String type;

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
    }

    /**
     * No parameters: sent as {} (the annotation lets Jackson write an empty bean).
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ParamsBean {
    }
}
