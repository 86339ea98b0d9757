/*
 * Holds the same zr14List of nine-string rows as QueryBzr014Response but with no Jackson
 * annotations. Every JSON key is therefore the lower-case property name taken from the getters,
 * for example bzr014 or bzr143. When a row from QueryBzr014Response is copied field by field into
 * this class, its BZR143_URL and BZR141_URL values are written back out as bzr143 and bzr141.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.bzr014;

import java.io.Serializable;
import java.util.List;

public class QueryBzr014ResponseSmall implements Serializable {

    /**
     * Bound under the key zr14List, which is taken from the getter name, and stays null when that
     * key is absent.
     */
    private List<Zr14ListBean> zr14List;

    public List<Zr14ListBean> getZr14List() {
        return zr14List;
    }

    public void setZr14List(List<Zr14ListBean> zr14List) {
        this.zr14List = zr14List;
    }

    public static class Zr14ListBean {

        private String bzr014;
        private String aar024;
        private String bzr140;
        private String aar023;
        /**
         * Bound under bzr143, without the _URL suffix that QueryBzr014Response uses for the same
         * field.
         */
        private String bzr143;
        private String bzr144;
        private String bzr141;
        private String bzr010;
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
