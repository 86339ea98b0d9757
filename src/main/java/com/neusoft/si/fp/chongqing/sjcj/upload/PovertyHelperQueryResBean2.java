/*
 * Maps a JSON response whose ac71List array Jackson reads into Ac71ListBean records. Each field
 * names its upper-case JSON key through JsonProperty, and Jackson ties that name to the matching
 * getter and setter. The same keys are therefore used both when reading and when writing the
 * object.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PovertyHelperQueryResBean2 implements Serializable {

    /**
     * Stays null when the response has no ac71List key, while an empty array gives an empty list.
     */
    private List<Ac71ListBean> ac71List;

    public List<Ac71ListBean> getAc71List() {
        return ac71List;
    }

    public void setAc71List(List<Ac71ListBean> ac71List) {
        this.ac71List = ac71List;
    }

    public static class Ac71ListBean {
        /**
         * The numeric fields are primitives, so a key missing from the JSON leaves 0. Under
         * Jackson's default settings a JSON null also becomes 0 rather than failing the read.
         */
        @JsonProperty("AAC001")
        private long aac001;
        @JsonProperty("BAC071")
        private long bac071;
        /**
         * Unlike the fields around it, this one is read from and written to the key url rather
         * than a key built from its own name, so getBac713 and setBac713 handle the url value.
         */
        @JsonProperty("url")
        private String bac713;
        @JsonProperty("AAR023")
        private String aar023;
        /**
         * Declared int, unlike the long identifiers above, so a JSON value outside the int range
         * makes Jackson fail the read rather than store it.
         */
        @JsonProperty("AAR040")
        private int aar040;
        @JsonProperty("BAC728")
        private String bac728;
        @JsonProperty("BAC715")
        private int bac715;
        @JsonProperty("BAC723")
        private String bac723;
        @JsonProperty("BAC724")
        private String bac724;
        @JsonProperty("BAC725")
        private String bac725;
        @JsonProperty("BAC726")
        private String bac726;
        @JsonProperty("BAC727")
        private String bac727;
        @JsonProperty("BAC729")
        private String bac729;

        public long getAac001() {
            return aac001;
        }

        public void setAac001(long aac001) {
            this.aac001 = aac001;
        }

        public long getBac071() {
            return bac071;
        }

        public void setBac071(long bac071) {
            this.bac071 = bac071;
        }

        public String getBac713() {
            return bac713;
        }

        public void setBac713(String bac713) {
            this.bac713 = bac713;
        }

        public String getAar023() {
            return aar023;
        }

        public void setAar023(String aar023) {
            this.aar023 = aar023;
        }

        public int getAar040() {
            return aar040;
        }

        public void setAar040(int aar040) {
            this.aar040 = aar040;
        }

        public String getBac728() {
            return bac728;
        }

        public void setBac728(String bac728) {
            this.bac728 = bac728;
        }

        public int getBac715() {
            return bac715;
        }

        public void setBac715(int bac715) {
            this.bac715 = bac715;
        }

        public String getBac723() {
            return bac723;
        }

        public void setBac723(String bac723) {
            this.bac723 = bac723;
        }

        public String getBac724() {
            return bac724;
        }

        public void setBac724(String bac724) {
            this.bac724 = bac724;
        }

        public String getBac725() {
            return bac725;
        }

        public void setBac725(String bac725) {
            this.bac725 = bac725;
        }

        public String getBac726() {
            return bac726;
        }

        public void setBac726(String bac726) {
            this.bac726 = bac726;
        }

        public String getBac727() {
            return bac727;
        }

        public void setBac727(String bac727) {
            this.bac727 = bac727;
        }

        public String getBac729() {
            return bac729;
        }

        public void setBac729(String bac729) {
            this.bac729 = bac729;
        }
    }
}
