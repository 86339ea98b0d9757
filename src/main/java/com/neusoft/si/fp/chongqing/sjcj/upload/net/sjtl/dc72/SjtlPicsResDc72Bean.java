/*
 * Receives a query reply whose Dc72List array holds records, each with bdc721, bdc722 and the key
 * bdc070.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc72;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SjtlPicsResDc72Bean implements Serializable {

    /**
     * The capitalised name is needed to match the reply; without it Jackson would expect dc72List,
     * derived from the getter, and leave the list null.
     */
    @JsonProperty("Dc72List")
    private List<Dc72ListBean> dc72List;

    public List<Dc72ListBean> getDc72List() {
        return dc72List;
    }

    public void setDc72List(List<Dc72ListBean> dc72List) {
        this.dc72List = dc72List;
    }

    /**
     * No ignoreUnknown here, so how an extra key in an element is handled depends on the mapper's
     * own setting.
     */
    public static class Dc72ListBean {

        /**
         * 附件名称
         */
        private String bdc721;
        private String bdc722;
        /**
         * 业务主键
         */
        private long bdc070;

        public String getBdc721() {
            return bdc721;
        }

        public void setBdc721(String bdc721) {
            this.bdc721 = bdc721;
        }

        public long getBdc070() {
            return bdc070;
        }

        public void setBdc070(long bdc070) {
            this.bdc070 = bdc070;
        }

        public String getBdc722() {
            return bdc722;
        }

        public void setBdc722(String bdc722) {
            this.bdc722 = bdc722;
        }
    }
}
