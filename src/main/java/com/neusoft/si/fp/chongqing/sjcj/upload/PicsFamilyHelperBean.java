/*
 * Serializable holder made of options, a type string and a body record. Each nested class is also
 * Serializable and holds only String and long fields, so the whole object can pass through Java
 * serialization. No field has a default value or a check, so each stays null or 0 until it is set.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import java.io.Serializable;

public class PicsFamilyHelperBean implements Serializable {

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


    public static class OptionsBean implements Serializable {

        /**
         * Unlike the annotated OPT fields in the other beans, this one has no default and stays
         * null until setOPT is called.
         */
        private String OPT;

        public String getOPT() {
            return OPT;
        }

        public void setOPT(String OPT) {
            this.OPT = OPT;
        }
    }

    public static class BodyBean  implements Serializable{

        /**
         * aac001 and dar001 read 0 when never set; the three String fields read null.
         */
        private long aac001;
        private String aar040;
        private long dar001;
        private String dar002;
        private String dar003;

        public long getAac001() {
            return aac001;
        }

        public void setAac001(long aac001) {
            this.aac001 = aac001;
        }

        public String getAar040() {
            return aar040;
        }

        public void setAar040(String aar040) {
            this.aar040 = aar040;
        }

        public long getDar001() {
            return dar001;
        }

        /**
         * Takes an int that is widened to long; values outside the int range are set through the
         * long overload below.
         */
        public void setDar001(int dar001) {
            this.dar001 = dar001;
        }

        /**
         * The compiler picks this overload for long arguments, while an int argument such as 7
         * goes to the int overload; both end up storing the same widened value.
         */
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
    }
}
