/*
 * Click callbacks for an item and its sub-item; both hooks do nothing unless overridden.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

public abstract class MinCatAdapterItemClickListener<T, F> {
    public void onItemClick(int p, T item, int positionOfSubItem, F subItem) {

    }

    public void onItemLongClick(int p, T item, int positionOfSubItem, F subItem) {

    }
}
