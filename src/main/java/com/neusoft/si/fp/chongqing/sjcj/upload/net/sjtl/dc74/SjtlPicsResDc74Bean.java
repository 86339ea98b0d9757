/*
 * Receives a query reply whose Dc74List array holds records, each with bdc741, bdc742 and the key
 * bdc073.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc74;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SjtlPicsResDc74Bean implements Serializable {

    /**
     * The capitalised name is needed to match the reply; without it Jackson would expect dc74List,
     * derived from the getter, and leave the list null.
     */
    @JsonProperty("Dc74List")
    private List<Dc74ListBean> dc74List;

    public List<Dc74ListBean> getDc74List() {
        return dc74List;
    }

    public void setDc74List(List<Dc74ListBean> dc72List) {
        this.dc74List = dc72List;
    }

    /**
     * No ignoreUnknown here, so how an extra key in an element is handled depends on the mapper's
     * own setting.
     */
    public static class Dc74ListBean {

        /**
         * 附件名称
         */
        private String bdc741;
        private String bdc742;
        /**
         * 附件业务主键
         */
        private long bdc073;

        public String getBdc741() {
            return bdc741;
        }

        public void setBdc741(String bdc741) {
            this.bdc741 = bdc741;
        }

        public long getBdc073() {
            return bdc073;
        }

        public void setBdc073(long bdc073) {
            this.bdc073 = bdc073;
        }

        public String getBdc742() {
            return bdc742;
        }

        public void setBdc742(String bdc742) {
            this.bdc742 = bdc742;
        }
    }
}
