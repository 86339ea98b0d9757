/*
 * Builds a query body whose only top-level key is params. That key holds two longs, aar008,
 * collectiontypy, flag, and an options object whose OPT value is query. Unlike SjtlPicsInsertBean,
 * options sits inside params rather than beside it, so the two requests have different JSON
 * shapes.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SjtlPicsQueryBean implements Serializable {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Every new OptionBean starts with opt set to query, written under the key OPT, and the class
     * offers no accessor to change it.
     */
    public static class OptionBean {

        @JsonProperty("OPT")
        private String opt = "query";
    }

    public static class ParamsBean {

        /**
         * Both longs are primitives, so unless they are set they are sent as 0 rather than left
         * out or sent as null.
         */
        private long bac046;
        private long bac041;
        private String aar008;
        private String collectiontypy;
        private String flag;
        /**
         * Stays null until setOptions is given an OptionBean, so the OPT value goes out only when
         * the caller attaches one.
         */
        private OptionBean options;

        public OptionBean getOptions() {
            return options;
        }

        public void setOptions(OptionBean options) {
            this.options = options;
        }

        public long getBac046() {
            return bac046;
        }

        public void setBac046(long bac046) {
            this.bac046 = bac046;
        }

        public long getBac041() {
            return bac041;
        }

        public void setBac041(long bac041) {
            this.bac041 = bac041;
        }

        public String getAar008() {
            return aar008;
        }

        public void setAar008(String aar008) {
            this.aar008 = aar008;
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
