/*
 * Request body that adds photo urls. params carries the operation type, a flag and a list of
 * entries, each tying a bac753 url to a bac085 record, and options adds a fixed OPT field.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Body of insertAc75: one photo url (bac753) for the record bac085.
 */
public class PicsFamilyInsertBean3 {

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
         * No getter exists for opt; the annotation is what makes Jackson serialize it, always with
         * the value "modifydata".
         */
        @JsonProperty("OPT")
        private String opt = "modifydata";
    }

    public static class ParamsBean {
        private String collectiontypy;
        private String flag;
        /**
         * Each element is one record to add; the list stays null until setData is called.
         */
        private List<DataBean> data;

        public String getCollectiontypy() {
            return collectiontypy;
        }

        public void setCollectiontypy(String collectiontypy) {
            this.collectiontypy = collectiontypy;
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
         * Both values are strings and stay null until set.
         */
        public static class DataBean {
            private String bac085;
            private String bac753;

            public String getBac085() {
                return bac085;
            }

            public void setBac085(String bac085) {
                this.bac085 = bac085;
            }

            public String getBac753() {
                return bac753;
            }

            public void setBac753(String bac753) {
                this.bac753 = bac753;
            }
        }
    }
}
