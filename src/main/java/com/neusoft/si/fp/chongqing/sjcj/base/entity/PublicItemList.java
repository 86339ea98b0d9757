/*
 * Serializable wrapper for a list of ResData items; the setter stores, and the getter returns, the
 * same list reference.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.entity;

import com.neusoft.si.fp.chongqing.sjcj.base.entity.mainhome.response.ResData;

import java.io.Serializable;
import java.util.List;

public class PublicItemList implements Serializable {

    private List<ResData> lists;

    public List<ResData> getLists() {
        return lists;
    }

    public void setLists(List<ResData> lists) {
        this.lists = lists;
    }
}
