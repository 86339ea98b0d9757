/*
 * No-op base for item clicks that carry both an item position and value and a sub-position and
 * sub-item.
 */
package com.neusoft.si.fp.chongqing.sjcj.mincat;

public abstract class MinCatAdapterItemClickListener<T, F> {

    public void onItemClick(int position, T t, int subPosition, F f) {

    }

    public void onItemLongClick(int position, T t, int subPosition, F f) {

    }

}
