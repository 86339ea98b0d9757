/*
 * Builds a modify request: the options part always carries OPT set to modifydata, and the params
 * part carries a list of records of six strings each. Options, params and the list inside params
 * all start null, so a caller creates and sets each one before the object is passed on.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SimplePicsFamilyInsertBean implements Serializable {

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
     * With no getter or setter, the JsonProperty annotation on the private field is what lets
     * Jackson write OPT, and the value can only be the one given here.
     */
    public static class OptionBean {
        /**
         * OPT : modifydata
         */

        @JsonProperty("OPT")
        private String opt="modifydata";
    }

    public static class ParamsBean {

        /**
         * Keeps the very list the setter receives, so adding to that list later also changes this
         * object's data; null and empty lists are kept as given.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String bzr014;
            private String bzr141;
            private String bzr142;
            private String bzr143;
            private String bzr144;
            private String bzr010;

            public String getBzr014() {
                return bzr014;
            }

            public void setBzr014(String bzr014) {
                this.bzr014 = bzr014;
            }

            public String getBzr141() {
                return bzr141;
            }

            public void setBzr141(String bzr141) {
                this.bzr141 = bzr141;
            }

            public String getBzr142() {
                return bzr142;
            }

            public void setBzr142(String bzr142) {
                this.bzr142 = bzr142;
            }

            public String getBzr143() {
                return bzr143;
            }

            public void setBzr143(String bzr143) {
                this.bzr143 = bzr143;
            }

            public String getBzr144() {
                return bzr144;
            }

            public void setBzr144(String bzr144) {
                this.bzr144 = bzr144;
            }

            public String getBzr010() {
                return bzr010;
            }

            public void setBzr010(String bzr010) {
                this.bzr010 = bzr010;
            }
        }
    }
}
