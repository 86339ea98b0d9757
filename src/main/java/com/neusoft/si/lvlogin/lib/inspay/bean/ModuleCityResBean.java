/*
 * Response model for a sub-division lookup, read only through getters. options carries a numeric
 * status and an error message, and body.data.data holds the divisions. Callers reach each DataBean
 * through getBody().getData().getData(), and any level is null if it was never populated.
 */
package com.neusoft.si.lvlogin.lib.inspay.bean;

import java.util.List;

/**
 * Description: 下级行政区划查询结果：{options:{code,errorMsg}, body:{data:{data:[{aar001,aar009,aar033,aaa113}]}}}
 */
public class ModuleCityResBean {
    private OptionsBean options;
    private BodyBean body;

    public OptionsBean getOptions() {
        return options;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class OptionsBean {
        /**
         * A primitive int, so an absent code reads as 0 rather than null.
         */
        private int code;
        private String errorMsg;

        public int getCode() {
            return code;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    public static class BodyBean {
        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        public static class DataBeanX {
            private List<DataBean> data;

            /**
             * Returns the stored list itself, which is null if it was never populated.
             */
            public List<DataBean> getData() {
                return data;
            }

            /**
             * 行政区划：aar001 编码，aar009 名称，aar033 级别（50 县、70 村），aaa113 查询下级时的上级编码
             */
            public static class DataBean {
                private String aar001;
                private String aar009;
                private String aar033;
                /**
                 * Held as a long here, while ModuleCommonRequest sends aaa113 as a String, so the
                 * type differs between request and response.
                 */
                private long aaa113;

                public String getAar001() {
                    return aar001;
                }

                public String getAar009() {
                    return aar009;
                }

                public String getAar033() {
                    return aar033;
                }

                public long getAaa113() {
                    return aaa113;
                }
            }
        }
    }
}
