/*
 * Holds the server's version-check reply: a latest flag plus a list of version entries. The
 * convenience getters read only the first entry and fall back to "", 0 or false when the list is
 * null or empty. The nested entry type carries the raw per-version fields.
 */
package com.neusoft.si.function.update.data;

import java.io.Serializable;
import java.util.List;

public class FupinUpdateInfo implements Serializable {

    private boolean latest;
    private List<BodyBean> body;

    /**
     * Returns the first entry's appurl, which may itself be null; entries after index 0 are
     * ignored.
     */
    public String getUrl() {
        return getBody() != null && !getBody().isEmpty()?getBody().get(0).getAppurl():"";
    }

    public String getFcname(){
        return getBody()!=null&&!getBody().isEmpty()? getBody().get(0).getVname():"";
    }

    public String getComment(){
        return getBody()!=null && !getBody().isEmpty()?getBody().get(0).getUpdatecomment():"";
    }
    /**
     * True only when the first entry's isforce is exactly "1"; null, "0" or any other string gives
     * false, and the null check avoids an exception on equals.
     */
    public boolean isForce(){
        return getBody()!=null && !getBody().isEmpty() && getBody().get(0).getIsforce()!=null && getBody().get(0).getIsforce().equals("1");
    }

    /**
     * Yields 0 when there is no entry, so callers comparing version codes see no newer version.
     */
    public int getVcode(){
        return getBody()!=null && !getBody().isEmpty()? getBody().get(0).getVcode():0;
    }
    /**
     * Returns 1000000 whatever the body holds; nothing here reads a size from the reply.
     */
    public long getSize() {
        return 1000000L;
    }


    public boolean isLatest() {
        return latest;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }



    /**
     * One version entry from the reply's body list; isforce stays a string and is interpreted only
     * by isForce above.
     */
    public static class BodyBean implements Serializable{

        private String os;
        private String updatecomment;
        private String pkgid;
        private String appurl;
        private String isforce;
        private int updateid;
        private int vcode;
        private String vname;

        public int getUpdateid() {
            return updateid;
        }

        public void setUpdateid(int updateid) {
            this.updateid = updateid;
        }

        public String getVname() {
            return vname;
        }

        public void setVname(String vname) {
            this.vname = vname;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getUpdatecomment() {
            return updatecomment;
        }

        public void setUpdatecomment(String updatecomment) {
            this.updatecomment = updatecomment;
        }

        public String getPkgid() {
            return pkgid;
        }

        public void setPkgid(String pkgid) {
            this.pkgid = pkgid;
        }

        public String getAppurl() {
            return appurl;
        }

        public void setAppurl(String appurl) {
            this.appurl = appurl;
        }

        public String getIsforce() {
            return isforce;
        }

        public void setIsforce(String isforce) {
            this.isforce = isforce;
        }

        public int getVcode() {
            return vcode;
        }

        public void setVcode(int vcode) {
            this.vcode = vcode;
        }
    }
}
