/*
 * Request body for deleting photo records: params names the operation type and lists the records
 * by bac071, and options carries a fixed OPT value.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Body of deleteAc71: the photo records to delete, by bac071.
 */
public class PicsFamilyDelBean {

    private ParamsBean params;
    private OptionsBean options;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    public static class OptionsBean {
        @JsonProperty("OPT")
        private String opt = "modifydata";
    }

    public static class ParamsBean {
        private String collectiontypy;
        private List<DataBean> data;

        public String getCollectiontypy() {
            return collectiontypy;
        }

        public void setCollectiontypy(String collectiontypy) {
            this.collectiontypy = collectiontypy;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * A primitive long, so an entry that was never set is written as 0 rather than left
             * out.
             */
            private long bac071;

            public long getBac071() {
                return bac071;
            }

            public void setBac071(long bac071) {
                this.bac071 = bac071;
            }
        }
    }
}
