/*
 * Builds the body of a modifydata request that writes rows keyed by bdc073. A caller fills a
 * ParamsBean with collectiontype, flag and a list of DataBean rows, then sets a new OptionBean.
 * Jackson writes the two as sibling top-level params and options objects, and options carries OPT
 * with the value modifydata.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc74;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SjtlPicsInsertDc74Bean implements Serializable {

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

        public void setCollectiontype(String collectiontype) {
            this.collectiontype = collectiontype;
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

            private String bdc741;
            private String bdc742;
            /**
             * A primitive long, so a row whose key was never set is sent as 0 rather than left
             * out.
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
}
