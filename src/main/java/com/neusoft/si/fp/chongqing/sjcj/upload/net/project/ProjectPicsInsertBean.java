/*
 * Builds the request body for the CR71 insert call: a params block carrying flag, collectiontypy
 * and a list of picture entries, and an options block whose OPT value is fixed. Callers fill
 * params through the setters and attach a new OptionBean, and the nested beans hold plain values
 * with no logic.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.project;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ProjectPicsInsertBean implements Serializable {


    /**
     * params : {"flag":"8","collectiontypy":"1","data":[{"acr010":110298234,"bcr711":"0003009997130002_20181024150612.jpg","bcr712":"/storage/emulated/0/Android/data/com.neusoft.si.fp.chongqing.sjcj/files/pictures/20181024/0003009997130002_20181024150612.jpg"},{"acr010":110298234,"bcr711":"0003009997130003_20181025054156.jpg","bcr712":"/storage/emulated/0/Android/data/com.neusoft.si.fp.chongqing.sjcj/files/pictures/20181025/0003009997130003_20181025054156.jpg"}]}
     * options : {"OPT":"modifydata"}
     */

    private ParamsBean params;
    /**
     * Has no default, so the options block is present only if the caller sets one.
     */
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

    public static class ParamsBean {
        private String flag;
        private String collectiontypy;
        /**
         * One entry per picture; the sample shows two entries sharing one acr010, so a batch for
         * one record lists each file separately.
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

        public static class DataBean {
            /**
             * acr010 : 110298234
             * bcr711 : 0003009997130002_20181024150612.jpg
             * bcr712 : /storage/emulated/0/Android/data/com.neusoft.si.fp.chongqing.sjcj/files/pictures/20181024/0003009997130002_20181024150612.jpg
             */

            private long acr010;
            /**
             * In the sample, bcr711 is the bare file name and bcr712 the full local path ending in
             * that same name.
             */
            private String bcr711;
            private String bcr712;

            public String getBcr711() {
                return bcr711;
            }

            public void setBcr711(String bcr711) {
                this.bcr711 = bcr711;
            }

            public String getBcr712() {
                return bcr712;
            }

            public void setBcr712(String bcr712) {
                this.bcr712 = bcr712;
            }

            public long getAcr010() {
                return acr010;
            }

            public void setAcr010(long acr010) {
                this.acr010 = acr010;
            }
        }
    }

    public static class OptionBean {
        /**
         * The annotation makes a Jackson writer emit this private, getter-less field as OPT,
         * always with the value modifydata since nothing can change it.
         */
        @JsonProperty("OPT")
        private String opt = "modifydata";
    }
}
