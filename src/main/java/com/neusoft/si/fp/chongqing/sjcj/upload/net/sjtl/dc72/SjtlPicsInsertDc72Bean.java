/*
 * Builds the body of a modifydata request that writes rows keyed by bdc070. A caller fills a
 * ParamsBean with collectiontype, flag and a list of DataBean rows, then sets a new OptionBean.
 * Jackson writes the two as sibling top-level params and options objects, and options carries OPT
 * with the value modifydata.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc72;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SjtlPicsInsertDc72Bean implements Serializable {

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

    public static class OptionBean {

        /**
         * OPT : modifydata
         */
        @JsonProperty("OPT")
        private String opt = "modifydata";

    }

    public static class ParamsBean {

        private String collectiontype;
        private String flag;
        /**
         * Each element becomes one row object in the data array; an empty list sends an empty
         * array and so no rows.
         */
        private List<DataBean> data;

        public String getCollectiontype() {
            return collectiontype;
        }

        public void setCollectiontype(String collectiontypy) {
            this.collectiontype = collectiontypy;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String bdc721;
            private String bdc722;
            /**
             * A primitive long, so a row whose key was never set is sent as 0 rather than left
             * out.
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
}
