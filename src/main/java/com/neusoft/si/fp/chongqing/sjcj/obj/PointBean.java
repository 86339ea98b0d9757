/*
 * Request body for IPoint.savePoint, built as a nesting in which options sit beside body, body
 * wraps save, save wraps zr02Log, and zr02Log holds three identifier strings plus a list of data
 * rows. Callers fill it from the outside in through the setters, since no constructor or getter
 * creates the inner objects.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import java.io.Serializable;
import java.util.List;

public class PointBean implements Serializable{

    /**
     * OptionBean is the shared status type that the response beans also use.
     */
    private OptionBean options;
    private BodySaveBean body;

    public OptionBean getOptions() {
        return options;
    }

    public void setOptions(OptionBean options) {
        this.options = options;
    }

    public BodySaveBean getBody() {
        return body;
    }

    public void setBody(BodySaveBean body) {
        this.body = body;
    }

    /**
     * Adds the save level between body and zr02Log, one level deeper than the matching response
     * shape.
     */
    public static class BodySaveBean {
        private SaveBean save;

        public SaveBean getSave() {
            return save;
        }

        public void setSave(SaveBean save) {
            this.save = save;
        }

        public static class SaveBean {
            private Zr02Bean zr02Log;

            public Zr02Bean getZr02Log() {
                return zr02Log;
            }

            public void setZr02Log(Zr02Bean zr02Log) {
                this.zr02Log = zr02Log;
            }

            /**
             * Groups classname, namespace and sqlId with the rows to be saved.
             */
            public static class Zr02Bean {
                private String classname;
                private String namespace;
                private String sqlId;
                /**
                 * Stays null until setData is called; the getter never creates a list.
                 */
                private List<DataBean> data;

                public String getClassname() {
                    return classname;
                }

                public void setClassname(String classname) {
                    this.classname = classname;
                }

                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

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

                /**
                 * Each row carries only a zid, typed here as String, while the response's DataBean
                 * types zid as long.
                 */
                public static class DataBean {
                    private String zid;

                    public String getZid() {
                        return zid;
                    }

                    public void setZid(String zid) {
                        this.zid = zid;
                    }
                }
            }
        }
    }
}
