/*
 * Builds the generic query request as a tree of write-only beans. Callers create each level, set
 * its fields, then attach it to its parent through setConditions, setData, setBody and setOptions.
 * Every class turns on field visibility ANY, so Jackson serializes the private fields even though
 * there are no getters.
 */
package com.neusoft.si.lvlogin.lib.inspay.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Description: 通用查询请求体：{options:{opt,type}, body:{data:{namespace, sqlId, conditions:{aaa113}}}}
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ModuleCommonRequest {
    private OptionsBean options;
    private BodyBean body;

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Each nested class repeats the annotation, because the outer class's setting does not reach
     * its private fields.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    public static class OptionsBean {
        private String opt;
        private String type;

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    public static class BodyBean {
        private DataBean data;

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Unset fields stay null. Whether Jackson writes them as null or leaves them out depends
         * on the mapper's inclusion setting.
         */
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
        public static class DataBean {
            private String namespace;
            private String sqlId;
            private ConditionsBean conditions;

            public void setNamespace(String namespace) {
                this.namespace = namespace;
            }

            public void setSqlId(String sqlId) {
                this.sqlId = sqlId;
            }

            public void setConditions(ConditionsBean conditions) {
                this.conditions = conditions;
            }

            @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
            public static class ConditionsBean {
                /**
                 * A String here, unlike the long that ModuleCityResBean.DataBean.getAaa113
                 * returns, so a code read from a result must be turned into text before it is set.
                 */
                private String aaa113;

                public void setAaa113(String aaa113) {
                    this.aaa113 = aaa113;
                }
            }
        }
    }
}
