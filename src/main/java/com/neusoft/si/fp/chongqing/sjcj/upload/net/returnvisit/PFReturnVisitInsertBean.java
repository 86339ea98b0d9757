/*
 * Request body for adding a visit photo: params holds the operation type, a flag and a list of
 * entries pairing bac051 with the photo url bac150. Unlike the household insert beans, it has no
 * options field.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit;

import java.util.List;

/**
 * Body of insertAc53: one photo url (bac150) for the visit record bac051.
 */
public class PFReturnVisitInsertBean {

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
            private String bac051;
            private String bac150;

            public String getBac051() {
                return bac051;
            }

            public void setBac051(String bac051) {
                this.bac051 = bac051;
            }

            public String getBac150() {
                return bac150;
            }

            public void setBac150(String bac150) {
                this.bac150 = bac150;
            }
        }
    }
}
