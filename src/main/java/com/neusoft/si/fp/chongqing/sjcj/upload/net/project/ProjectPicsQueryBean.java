/*
 * Builds the body for the CR71 query call: params that pick the record by acr010, flag, bcr711 and
 * collectiontypy, plus an options block fixed to OPT query. It follows the insert bean's layout
 * but carries one set of keys instead of a picture list.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.project;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ProjectPicsQueryBean implements Serializable {


    /**
     * params : {"acr010":110298234,"flag":"3","bcr711":"","collectiontypy":"1"}
     * options : {"OPT":"query"}
     */

    private ParamsBean params;
    private OptionBean options;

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
     * The sample sends bcr711 empty with flag 3, and acr010 is a primitive long, so an unset value
     * goes out as 0 rather than being left out.
     */
    public static class ParamsBean {
        /**
         * acr010 : 110298234
         * flag : 3
         * bcr711 :
         * collectiontypy : 1
         */

        private long acr010;
        private String flag;
        private String bcr711;
        private String collectiontypy;

        public long getAcr010() {
            return acr010;
        }

        public void setAcr010(long acr010) {
            this.acr010 = acr010;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getBcr711() {
            return bcr711;
        }

        public void setBcr711(String bcr711) {
            this.bcr711 = bcr711;
        }

        public String getCollectiontypy() {
            return collectiontypy;
        }

        public void setCollectiontypy(String collectiontypy) {
            this.collectiontypy = collectiontypy;
        }
    }

    public static class OptionBean {
        /**
         * Set by the initializer and written as OPT through the annotation, with no setter to
         * change it.
         */
        @JsonProperty("OPT")
        private String opt = "query";
    }
}
