/*
 * Reply to IUnReadMess.getUnReadMessCount: an options status plus a body whose data object carries
 * paging details, conditions, a sqlId and a list of rows. The unread count sits four levels deep:
 * body, then data, then its data list, then the wdsl of each row. ResBodyBean, ResData and WDBean
 * are public and Serializable like the outer class, while ConditionBean and PageBean are private,
 * so callers can reach the rows but not the paging fields.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ResUnReadCountBean implements Serializable {

    private OptionBean options;
    private ResBodyBean body;

    public OptionBean getOptions() {
        return options;
    }

    public void setOptions(OptionBean options) {
        this.options = options;
    }

    public ResBodyBean getBody() {
        return body;
    }

    public void setBody(ResBodyBean body) {
        this.body = body;
    }

    /**
     * Wraps the single ResData object found under the body's data key.
     */
    public static class ResBodyBean implements Serializable{
        private ResData data;


        public ResData getData() {
            return data;
        }

        public void setData(ResData data) {
            this.data = data;
        }

    }

    public static class ResData implements Serializable {
        private String namespace;
        private PageBean page;
        private ConditionBean conditions;
        private String sqlId;
        /**
         * Each WDBean is one row; for example, a data list of [{"WDSL": 5}] gives a count of 5
         * from its only row.
         */
        private List<WDBean> data;

        public String getNamespace() {
            return namespace;
        }

        public void setNamespace(String namespace) {
            this.namespace = namespace;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public ConditionBean getConditions() {
            return conditions;
        }

        public void setConditions(ConditionBean conditions) {
            this.conditions = conditions;
        }

        public String getSqlId() {
            return sqlId;
        }

        public void setSqlId(String sqlId) {
            this.sqlId = sqlId;
        }

        public List<WDBean> getData() {
            return data;
        }

        public void setData(List<WDBean> data) {
            this.data = data;
        }
    }

    /**
     * Declares no fields, so nothing under conditions is kept.
     */
    private static class ConditionBean {
    }

    /**
     * pageSize, startRow and total describe the server's page; getPage is public, but outside code
     * cannot name this private type to read them.
     */
    private static class PageBean {
        private int pageSize;
        private int startRow;
        private int total;

        public int getStartRow() {
            return startRow;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class WDBean implements Serializable{
        /**
         * Binds the upper-case JSON key WDSL; a missing key leaves wdsl at 0 because the field is
         * a primitive int.
         */
        @JsonProperty("WDSL")
        private int wdsl;

        public int getWdsl() {
            return wdsl;
        }

        public void setWdsl(int wdsl) {
            this.wdsl = wdsl;
        }
    }
}
