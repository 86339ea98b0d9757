/*
 * Receives a result whose zr14List key holds rows of nine string fields. Each row field is bound
 * by @JsonProperty to an upper-case JSON key. The nine fields match those of
 * QueryBzr014ResponseSmall, but that class has no annotations, so the same data goes in and out
 * under different key spellings in the two classes.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.bzr014;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class QueryBzr014Response implements Serializable {

    /**
     * The annotation names the same key Jackson would take from the field name, so the list is
     * bound under zr14List, all lower case except the L.
     */
    @JsonProperty("zr14List")
    private List<Zr14ListBean> zr14List;

    public List<Zr14ListBean> getZr14List() {
        return zr14List;
    }

    public void setZr14List(List<Zr14ListBean> zr14List) {
        this.zr14List = zr14List;
    }

    /**
     * Each field reads and writes only under the upper-case key in its annotation. A lower-case
     * key such as bzr014 in the incoming JSON is not matched to that field.
     */
    public static class Zr14ListBean {
        @JsonProperty("BZR014")
        private String bzr014;
        @JsonProperty("AAR024")
        private String aar024;
        @JsonProperty("BZR140")
        private String bzr140;
        @JsonProperty("AAR023")
        private String aar023;
        /**
         * For this field and bzr141 the key carries a _URL suffix, so the JSON key BZR143_URL
         * fills bzr143. Renaming the annotation would break the binding even if the field name
         * stayed the same.
         */
        @JsonProperty("BZR143_URL")
        private String bzr143;
        @JsonProperty("BZR144")
        private String bzr144;
        /**
         * As with bzr143, the JSON key BZR141_URL fills bzr141, so the key and the field name
         * differ by more than case.
         */
        @JsonProperty("BZR141_URL")
        private String bzr141;
        @JsonProperty("BZR010")
        private String bzr010;
        @JsonProperty("BZR142")
        private String bzr142;

        public String getBzr014() {
            return bzr014;
        }

        public void setBzr014(String bzr014) {
            this.bzr014 = bzr014;
        }

        public String getAar024() {
            return aar024;
        }

        public void setAar024(String aar024) {
            this.aar024 = aar024;
        }

        public String getBzr140() {
            return bzr140;
        }

        public void setBzr140(String bzr140) {
            this.bzr140 = bzr140;
        }

        public String getAar023() {
            return aar023;
        }

        public void setAar023(String aar023) {
            this.aar023 = aar023;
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

        public String getBzr141() {
            return bzr141;
        }

        public void setBzr141(String bzr141) {
            this.bzr141 = bzr141;
        }

        public String getBzr010() {
            return bzr010;
        }

        public void setBzr010(String bzr010) {
            this.bzr010 = bzr010;
        }

        public String getBzr142() {
            return bzr142;
        }

        public void setBzr142(String bzr142) {
            this.bzr142 = bzr142;
        }
    }
}
