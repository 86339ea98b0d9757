/*
 * Maps the points reply in layers: the outer object holds options and body, body.data wraps a
 * second data key, and that key is the list of rows, each carrying an account, its point total and
 * its rank. Each of the four classes ignores unknown keys, so fields the server adds beside these
 * do not break parsing.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the shared query endpoint for the user's points (getMyJifen); the row keys are
 * upper-case like ResUnReadCountBean's WDSL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResPointAndSort implements Serializable {

    private OptionBean options;
    private ResBodyBean body;

    public OptionBean getOptions() {
        return options;
    }

    public void setOptions(OptionBean options) {
        this.options = options;
    }

    public ResBodyBean getBody() {
        return body;
    }

    public void setBody(ResBodyBean body) {
        this.body = body;
    }

    /**
     * Intermediate level that only holds data; any other key at this depth is skipped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResBodyBean implements Serializable {
        private ResData data;

        public ResData getData() {
            return data;
        }

        public void setData(ResData data) {
            this.data = data;
        }
    }

    /**
     * The inner data key holds the row list; when the key is missing the list stays null, so
     * callers must check it before reading rows.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResData implements Serializable {
        private List<DataPoint> data;

        public List<DataPoint> getData() {
            return data;
        }

        public void setData(List<DataPoint> data) {
            this.data = data;
        }
    }

    /**
     * One row; each JsonProperty ties an upper-case reply key to a camel-case field.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataPoint implements Serializable {
        /**
         * ACCOUNT, JIFEN and PAIMING fill account, jiFen and paiMing; the two numbers are
         * primitive ints, so a row lacking either key reads as 0 rather than null.
         */
        @JsonProperty("ACCOUNT")
        private String account;
        /** 积分 */
        @JsonProperty("JIFEN")
        private int jiFen;
        /** 排名 */
        @JsonProperty("PAIMING")
        private int paiMing;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getJiFen() {
            return jiFen;
        }

        public void setJiFen(int jiFen) {
            this.jiFen = jiFen;
        }

        public int getPaiMing() {
            return paiMing;
        }

        public void setPaiMing(int paiMing) {
            this.paiMing = paiMing;
        }
    }
}
