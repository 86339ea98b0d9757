/*
 * Wraps three strings, bac051, collectiontypy and flag, in a nested ParamsBean under one params
 * property. Jackson therefore writes them as an object inside a top-level params key rather than
 * as flat fields.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit;

import java.io.Serializable;

public class PFReturnVisitQueryBean implements Serializable {

    /**
     * Stays null until setParams is called, and Jackson's default settings then write params as
     * null.
     */
    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * JSON keys come from the getter names, so the key is collectiontypy exactly as spelled here.
     */
    public static class ParamsBean {

        private String bac051;
        private String collectiontypy;
        private String flag;

        public String getBac051() {
            return bac051;
        }

        public void setBac051(String bac051) {
            this.bac051 = bac051;
        }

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
    }
}
