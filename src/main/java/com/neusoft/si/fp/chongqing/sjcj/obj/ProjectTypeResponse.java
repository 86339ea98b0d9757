/*
 * Jackson model of the reply to IProjectType.getProTypes: an options status block and a list of
 * Xf18ListBean entries. Every class carries ignoreUnknown, so extra JSON keys from the server are
 * dropped instead of failing deserialization. Entry fields are bound to upper-case JSON keys
 * through JsonProperty, while the Java names stay lower case, and Jackson links each getter and
 * setter to the annotated field of the same implicit name, so no separate lower-case key appears
 * when serializing.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectTypeResponse {
    private OptionsBean options;
    /**
     * Stays null when the reply lacks the xf18List key; an empty JSON array yields an empty list.
     */
    private List<Xf18ListBean> xf18List;

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    public List<Xf18ListBean> getXf18List() {
        return xf18List;
    }

    public void setXf18List(List<Xf18ListBean> xf18List) {
        this.xf18List = xf18List;
    }

    /**
     * Local status type, kept separate from the shared OptionBean used by the other replies, so
     * its own fields decide which keys are read.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OptionsBean {
        private String opt;
        private String type;
        /**
         * code is a primitive int, so a missing key leaves 0 rather than null.
         */
        private int code;
        /**
         * errorMsg and baz002 are Object, so Jackson fills them with whatever JSON type arrives: a
         * String, a number, a map, a list or null.
         */
        private Object errorMsg;
        private Object baz002;

        public String getOpt() {
            return opt;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public Object getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(Object errorMsg) {
            this.errorMsg = errorMsg;
        }

        public Object getBaz002() {
            return baz002;
        }

        public void setBaz002(Object baz002) {
            this.baz002 = baz002;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Xf18ListBean {
        /**
         * The annotation on the field binds the upper-case key; for example {"XFA018": 3} sets
         * xfa018 to 3, and a missing key leaves 0.
         */
        @JsonProperty("XFA018")
        private int xfa018;
        @JsonProperty("XFA141")
        private String xfa141;
        @JsonProperty("XFA145")
        private String xfa145;
        @JsonProperty("XFA147")
        private String xfa147;

        public String getXfa147() {
            return xfa147;
        }

        public void setXfa147(String xfa147) {
            this.xfa147 = xfa147;
        }

        /**
         * xfa129 is declared further down, but its accessors sit here; member order does not
         * affect binding.
         */
        public String getXfa129() {
            return xfa129;
        }

        public void setXfa129(String xfa129) {
            this.xfa129 = xfa129;
        }

        @JsonProperty("XFA142")
        private String xfa142;
        @JsonProperty("XFA143")
        private String xfa143;
        @JsonProperty("XFA144")
        private String xfa144;
        /**
         * IMGURL and IMGID bind to imgUrl and imgId and are kept as plain strings, with no check
         * of their form.
         */
        @JsonProperty("IMGURL")
        private String imgUrl;
        @JsonProperty("IMGID")
        private String imgId;

        /**
         * Bound to the key XFA129 like the other annotated fields, despite being declared after
         * the image fields.
         */
        @JsonProperty("XFA129")
        private String xfa129;

        public String getImgId() {
            return imgId;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }

        public int getXfa018() {
            return xfa018;
        }

        public void setXfa018(int xfa018) {
            this.xfa018 = xfa018;
        }

        public String getXfa141() {
            return xfa141;
        }

        public void setXfa141(String xfa141) {
            this.xfa141 = xfa141;
        }

        public String getXfa145() {
            return xfa145;
        }

        public void setXfa145(String xfa145) {
            this.xfa145 = xfa145;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getXfa144() {
            return xfa144;
        }

        public void setXfa144(String xfa144) {
            this.xfa144 = xfa144;
        }

        public String getXfa143() {
            return xfa143;
        }

        public void setXfa143(String xfa143) {
            this.xfa143 = xfa143;
        }

        public String getXfa142() {
            return xfa142;
        }

        public void setXfa142(String xfa142) {
            this.xfa142 = xfa142;
        }
    }

}
