/*
 * Builds a request made of an options part and a params part. The options part always carries OPT
 * set to query, and the params part carries five strings that the caller fills in. Both parts
 * start null, so a caller sets each one through its setter before the object is passed on.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PicsPorvertyManagerBean implements Serializable {

    private OptionBean options;
    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public OptionBean getOptions() {
        return options;
    }

    public void setOptions(OptionBean options) {
        this.options = options;
    }

    /**
     * Has no getter or setter, so its value leaves the object only through the JsonProperty
     * annotation, which Jackson honours on a private field and writes under the key OPT.
     */
    public static class OptionBean {
        /**
         * OPT : query
         */

        @JsonProperty("OPT")
        private String opt="query";
    }

    public static class ParamsBean {

        private String aar040;
        private String aac001;
        private String bac715;
        private String collectiontypy;
        private String flag;

        public String getAar040() {
            return aar040;
        }

        public void setAar040(String aar040) {
            this.aar040 = aar040;
        }

        public String getAac001() {
            return aac001;
        }

        public void setAac001(String aac001) {
            this.aac001 = aac001;
        }

        public String getBac715() {
            return bac715;
        }

        public void setBac715(String bac715) {
            this.bac715 = bac715;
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
