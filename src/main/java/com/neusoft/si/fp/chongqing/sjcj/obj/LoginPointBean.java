/*
 * Nests a login-points request as options, then body.save.zr06, whose Zr06Bean carries classname,
 * namespace and sqlId strings and a list of rows, each holding one login time. Nothing is filled
 * in here: callers build each level and set it on its parent, and any level left unset stays null.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import java.io.Serializable;
import java.util.List;

/**
 * Login-points request for the shared save endpoint: options / body / save / zr06.
 */
public class LoginPointBean implements Serializable {

    private OptionBean options;
    /**
     * Without a body that holds a save with a zr06, the request carries no login rows.
     */
    private LoginBody body;

    public OptionBean getOptions() {
        return options;
    }

    public void setOptions(OptionBean options) {
        this.options = options;
    }

    public LoginBody getBody() {
        return body;
    }

    public void setBody(LoginBody body) {
        this.body = body;
    }

    public static class LoginBody {
        private LoginSaveBean save;

        public LoginSaveBean getSave() {
            return save;
        }

        public void setSave(LoginSaveBean save) {
            this.save = save;
        }
    }

    public static class LoginSaveBean {
        private Zr06Bean zr06;

        public Zr06Bean getZr06() {
            return zr06;
        }

        public void setZr06(Zr06Bean zr06) {
            this.zr06 = zr06;
        }
    }

    public static class Zr06Bean {
        /**
         * classname, namespace and sqlId are plain strings passed through as set, with no checks.
         */
        private String classname;
        private String namespace;
        private String sqlId;
        /**
         * Each DataBean in data is one login record; the list is null until set and may also be
         * empty.
         */
        private List<DataBean> data;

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

        public String getSqlId() {
            return sqlId;
        }

        public void setSqlId(String sqlId) {
            this.sqlId = sqlId;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }

    public static class DataBean {
        /**
         * loginTime is a string, so its format is whatever the caller writes.
         */
        private String loginTime;

        public String getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(String loginTime) {
            this.loginTime = loginTime;
        }
    }
}
