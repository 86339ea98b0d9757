/*
 * Builds a request body with two top-level parts, params and options. params carries
 * collectiontype, flag and a list of DataBean rows. options carries a fixed OPT value of
 * modifydata. A caller creates a ParamsBean, fills its data list, sets both parts on the outer
 * bean and hands it to Jackson, which writes each part as a nested object.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SjtlPicsInsertBean implements Serializable {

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

    /**
     * Every new OptionBean starts with opt set to modifydata, written under the key OPT. The class
     * has no getter or setter, so that value cannot be changed through this class.
     */
    public static class OptionBean {

        @JsonProperty("OPT")
        private String opt = "modifydata";
    }

    public static class ParamsBean {

        private String collectiontype;
        private String flag;
        /**
         * setData stores the caller's list reference itself, so later changes to that list by the
         * caller also show up in this bean.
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
         * Carries the same three fields, bac110, bac041 and aar008, as
         * SjtlPicsResBean.Ac46ListBean, so a row from that result can be copied into an insert row
         * field by field. bac041 is a primitive long that defaults to 0.
         */
        public static class DataBean {
            private String bac110;
            private long bac041;
            private String aar008;

            public String getBac110() {
                return bac110;
            }

            public void setBac110(String bac110) {
                this.bac110 = bac110;
            }

            public long getBac041() {
                return bac041;
            }

            public void setBac041(long bac041) {
                this.bac041 = bac041;
            }

            public String getAar008() {
                return aar008;
            }

            public void setAar008(String aar008) {
                this.aar008 = aar008;
            }
        }
    }
}
