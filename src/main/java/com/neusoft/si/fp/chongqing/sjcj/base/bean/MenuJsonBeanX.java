/*
 * Holds a list of MenuX under the name datas; this class, unlike its siblings, is not
 * Serializable.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.bean;

import java.util.List;

public class MenuJsonBeanX {

    private List<MenuX> datas;

    public List<MenuX> getDatas() {
        return datas;
    }

    public void setDatas(List<MenuX> datas) {
        this.datas = datas;
    }
}
