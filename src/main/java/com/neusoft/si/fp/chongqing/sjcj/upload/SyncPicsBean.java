/*
 * Builds a sync request from three parts: an options part whose OPT the caller sets, a free type
 * string, and a body of ten values. Unlike the other options classes here, OptionsBean has no
 * preset value, so OPT stays null until setOPT is called. The outer parts also start null, while
 * each body field starts with a value of its own.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import java.io.Serializable;

public class SyncPicsBean implements Serializable {

    private OptionsBean options;
    private String type;
    private BodyBean body;

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class OptionsBean {

        /**
         * Has no default, and the getter and setter carry the upper-case name, so the field is
         * reached only through getOPT and setOPT.
         */
        private String OPT;

        public String getOPT() {
            return OPT;
        }

        public void setOPT(String OPT) {
            this.OPT = OPT;
        }
    }

    public static class BodyBean {

        /**
         * Each of the ten fields starts at "12" or 12, so a body the caller fills only partly
         * still holds that value in every field it did not set, never null or 0. Here aac001,
         * aac080 and dar001 are longs and the rest are strings, whereas PicsPovertyBean and
         * UploadBean hold aar050 and aak110 as longs.
         */
        private String aar050 = "12";
        private String aak110 = "12";
        private String dab002 = "12";
        private long aac001 = 12;
        private String aab002 = "12";
        private long aac080 = 12;
        private long dar001 = 12;
        private String dar002 = "12";
        private String dar003 = "12";
        private String aar001 = "12";

        public String getAar050() {
            return aar050;
        }

        public void setAar050(String aar050) {
            this.aar050 = aar050;
        }

        public String getAak110() {
            return aak110;
        }

        public void setAak110(String aak110) {
            this.aak110 = aak110;
        }

        public String getDab002() {
            return dab002;
        }

        public void setDab002(String dab002) {
            this.dab002 = dab002;
        }

        public long getAac001() {
            return aac001;
        }

        public void setAac001(long aac001) {
            this.aac001 = aac001;
        }

        public String getAab002() {
            return aab002;
        }

        public void setAab002(String aab002) {
            this.aab002 = aab002;
        }

        public long getAac080() {
            return aac080;
        }

        public void setAac080(long aac080) {
            this.aac080 = aac080;
        }

        public long getDar001() {
            return dar001;
        }

        public void setDar001(long dar001) {
            this.dar001 = dar001;
        }

        public String getDar002() {
            return dar002;
        }

        public void setDar002(String dar002) {
            this.dar002 = dar002;
        }

        public String getDar003() {
            return dar003;
        }

        public void setDar003(String dar003) {
            this.dar003 = dar003;
        }

        public String getAar001() {
            return aar001;
        }

        public void setAar001(String aar001) {
            this.aar001 = aar001;
        }
    }
}
