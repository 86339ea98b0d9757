/*
 * Reply to the two save calls in IPoint: an options status plus a body that holds zr02Log and its
 * data rows. Unlike the request, BodyResBean, Zr02Bean and DataBean are private, so code outside
 * this class can call getBody but can hold the result only as Object and cannot reach its getters.
 * The body level is flatter than in the request: zr02Log sits directly under body with no save
 * wrapper. toString reports only the options code and error message.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import java.io.Serializable;
import java.util.List;

public class PointResponseBean implements Serializable {

    private OptionBean options;
    private BodyResBean body;

    public OptionBean getOptions() {
        return options;
    }

    public void setOptions(OptionBean options) {
        this.options = options;
    }

    public BodyResBean getBody() {
        return body;
    }

    public void setBody(BodyResBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Precondition: options must be non-null, since both of its getters are called directly.
        return "PointResponseBean{" +
                "options= code =" + options.getCode()  +
                "   errormess="+ options.getErrorMsg()+
                "}";
    }

    /**
     * Holds zr02Log directly, whereas PointBean places a save object between body and zr02Log.
     */
    private static class BodyResBean {
        private Zr02Bean zr02Log;

        public Zr02Bean getZr02Log() {
            return zr02Log;
        }

        public void setZr02Log(Zr02Bean zr02Log) {
            this.zr02Log = zr02Log;
        }
    }

    /**
     * Mirrors the request's Zr02Bean fields, but its data rows use the response DataBean with
     * numeric fields.
     */
    private static class Zr02Bean {
        private String sqlId;
        private String classname;
        private String namespace;
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public String getSqlId() {
            return sqlId;
        }

        public void setSqlId(String sqlId) {
            this.sqlId = sqlId;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getNamespace() {
            return namespace;
        }

        public void setNamespace(String namespace) {
            this.namespace = namespace;
        }
    }

    /**
     * aar024, baz002 and zid are long and the rest are String, so a zid that the request sent as a
     * string comes back typed as a number.
     */
    private static class DataBean {
        private long aar024;
        private String aar023;
        private long baz002;
        private String aar022;
        private String aar001;
        private String id;
        private long zid;
        private String aar025;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

         public String getAar001() {
             return aar001;
         }

         public void setAar001(String aar001) {
             this.aar001 = aar001;
         }

         public String getAar022() {
             return aar022;
         }

         public void setAar022(String aar022) {
             this.aar022 = aar022;
         }

         public String getAar023() {
             return aar023;
         }

         public void setAar023(String aar023) {
             this.aar023 = aar023;
         }

         public long getAar024() {
             return aar024;
         }

         public void setAar024(long aar024) {
             this.aar024 = aar024;
         }

         public String getAar025() {
             return aar025;
         }

         public void setAar025(String aar025) {
             this.aar025 = aar025;
         }

         public long getBaz002() {
             return baz002;
         }

         public void setBaz002(long baz002) {
             this.baz002 = baz002;
         }

         public long getZid() {
             return zid;
         }

         public void setZid(long zid) {
             this.zid = zid;
         }
    }
}
