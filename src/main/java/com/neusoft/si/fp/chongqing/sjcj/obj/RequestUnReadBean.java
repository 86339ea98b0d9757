/*
 * Builds the request as three nested levels: options beside body, body holding data, and data
 * naming the namespace and sqlId of the query together with its conditions. Every field starts
 * null and is filled through setters before the bean is serialized, so an unset level is simply
 * absent from what is built.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Request for the shared query endpoint: options / body / data {namespace, sqlId, conditions}.
 */
public class RequestUnReadBean implements Serializable {

    private OptionBean options;
    private BodyRequBean body;

    public OptionBean getOptions() {
        return options;
    }

    public void setOptions(OptionBean options) {
        this.options = options;
    }

    public BodyRequBean getBody() {
        return body;
    }

    public void setBody(BodyRequBean body) {
        this.body = body;
    }

    /**
     * Wrapper whose single field becomes the data object under body.
     */
    public static class BodyRequBean {
        private BodyRequDataBean data;

        public BodyRequDataBean getData() {
            return data;
        }

        public void setData(BodyRequDataBean data) {
            this.data = data;
        }
    }

    /**
     * namespace and sqlId together pick the stored query that the endpoint runs, and conditions
     * carries a BodyRequConBean, which has no fields and is written as an empty object.
     */
    public static class BodyRequDataBean {
        private String namespace;
        private String sqlId;
        private BodyRequConBean conditions;

        public String getNamespace() {
            return namespace;
        }

        public void setNamespace(String namespace) {
            this.namespace = namespace;
        }

        public String getSqlId() {
            return sqlId;
        }

        public void setSqlId(String sqlId) {
            this.sqlId = sqlId;
        }

        public BodyRequConBean getConditions() {
            return conditions;
        }

        public void setConditions(BodyRequConBean conditions) {
            this.conditions = conditions;
        }
    }

    /**
     * No conditions: sent as {} (the annotation lets Jackson write an empty bean).
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BodyRequConBean {
    }
}
