/*
 * Receives a query reply whose Dc76List array holds records, each with bdc761, bdc762 and the key
 * bdc075.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc76;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SjtlPicsResDc76Bean implements Serializable {

    /**
     * The capitalised name is needed to match the reply; without it Jackson would expect dc76List,
     * derived from the getter, and leave the list null.
     */
    @JsonProperty("Dc76List")
    private List<Dc76ListBean> dc76List;

    public List<Dc76ListBean> getDc76List() {
        return dc76List;
    }

    public void setDc76List(List<Dc76ListBean> dc76List) {
        this.dc76List = dc76List;
    }

    public static class Dc76ListBean {

        /**
         * 附件名称
         */
        private String bdc761;
        private String bdc762;

        /**
         * A primitive long, so an element that lacks this key reads back as 0.
         */
        private long bdc075;

        public String getBdc761() {
            return bdc761;
        }

        public void setBdc761(String bdc761) {
            this.bdc761 = bdc761;
        }

        public long getBdc075() {
            return bdc075;
        }

        public void setBdc075(long bdc075) {
            this.bdc075 = bdc075;
        }

        public String getBdc762() {
            return bdc762;
        }

        public void setBdc762(String bdc762) {
            this.bdc762 = bdc762;
        }
    }
}
