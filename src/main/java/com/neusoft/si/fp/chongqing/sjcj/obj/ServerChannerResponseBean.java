/*
 * Reply holding a list of Zr04Bean entries, the shared options status and an errorId string.
 * zr04List alone is package-private, but its public accessors expose it elsewhere.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import java.util.List;

public class ServerChannerResponseBean {

    List<Zr04Bean> zr04List;
    private OptionBean options;
    private String errorId;

    public List<Zr04Bean> getZr04List() {
        return zr04List;
    }

    public void setZr04List(List<Zr04Bean> zr04List) {
        this.zr04List = zr04List;
    }

    public OptionBean getOptions() {
        return options;
    }

    public void setOptions(OptionBean options) {
        this.options = options;
    }

    public String getErrorId() {
        return errorId;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }
}
