/*
 * Builds the body of a query request for one bdc070 key. Unlike the insert bean, options sits
 * inside params and the outer class has no options field, so the query marker is sent as
 * params.options.OPT.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc72;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SjtlPicsQueryDc72Bean implements Serializable {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Has no accessors; the field annotation alone makes Jackson write it, giving {"OPT":"query"}
     * for a new instance.
     */
    public static class OptionBean {

        /**
         * OPT : query
         */
        @JsonProperty("OPT")
        private String opt = "query";
    }

    public static class ParamsBean {

        private String collectiontypy;
        private String flag;
        private OptionBean options;
        /**
         * A primitive long, so a key that was never set is sent as 0 rather than left out.
         */
        private long bdc070;

        public OptionBean getOptions() {
            return options;
        }

        public void setOptions(OptionBean options) {
            this.options = options;
        }

        public long getBdc070() {
            return bdc070;
        }

        public void setBdc070(long bdc070) {
            this.bdc070 = bdc070;
        }

        public String getCollectiontypy() {
            return collectiontypy;
        }

        public void setCollectiontypy(String collectiontypy) {
            this.collectiontypy = collectiontypy;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
