/*
 * Serializable wrapper for a Set of MenuInfoEntity, so entries that are equal by equals and
 * hashCode are kept only once.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.bean;

import java.io.Serializable;
import java.util.Set;

public class MenuInfoSet implements Serializable {

    Set<MenuInfoEntity> menuInfos;

    public Set<MenuInfoEntity> getMenuInfos() {
        return menuInfos;
    }

    public void setMenuInfos(Set<MenuInfoEntity> menuInfos) {
        this.menuInfos = menuInfos;
    }
}
