/*
 * Serializable wrapper for a List of MenuInfoEntity; unlike MenuInfoSet, it keeps insertion order
 * and duplicates.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.bean;

import java.io.Serializable;
import java.util.List;

public class MenuInfoX implements Serializable {

    List<MenuInfoEntity> menuInfos;

    public List<MenuInfoEntity> getMenuInfos() {
        return menuInfos;
    }

    public void setMenuInfos(List<MenuInfoEntity> menuInfos) {
        this.menuInfos = menuInfos;
    }
}
