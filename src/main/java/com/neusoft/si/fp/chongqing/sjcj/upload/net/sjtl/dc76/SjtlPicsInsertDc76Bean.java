/*
 * Builds the body of a modifydata request that writes rows keyed by bdc075. A caller fills a
 * ParamsBean with collectiontype, flag and a list of DataBean rows, then sets a new OptionBean.
 * Jackson writes the two as sibling top-level params and options objects, and options carries OPT
 * with the value modifydata.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc76;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SjtlPicsInsertDc76Bean implements Serializable {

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

        /**
         * One row to write, with bdc761, bdc762 and the key bdc075 serialized under those same
         * lowercase names.
         */
        public static class DataBean {

            /**
             * 附件名称
             */
            private String bdc761;
            /**
             * A primitive long, so a row whose key was never set is sent as 0 rather than left
             * out.
             */
            private String bdc762;
            /**
             * 附件业务主键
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
}
