/*
 * Request body for adding a visit photo: params holds the operation type, a flag and a list of
 * entries pairing bad051 with the photo url bad150. Unlike the household insert beans, it has no
 * options field.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit;

import java.util.List;

/**
 * Body of insertAD53: one photo url (bad150) for the visit record bad051.
 */
public class PCReturnVisitInsertBean {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {
        private String collectiontypy;
        private String flag;
        /**
         * One element per photo to add; stays null until setData is called.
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
         * Both values are plain strings and stay null until their setters run.
         */
        public static class DataBean {
            private String bad051;
            private String bad150;

            public String getBad051() {
                return bad051;
            }

            public void setBad051(String bad051) {
                this.bad051 = bad051;
            }

            public String getBad150() {
                return bad150;
            }

            public void setBad150(String bad150) {
                this.bad150 = bad150;
            }
        }
    }
}
