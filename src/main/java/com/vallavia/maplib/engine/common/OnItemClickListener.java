/*
 * Callback for item click and long click, receiving the parent, view, item and position.
 */
package com.vallavia.maplib.engine.common;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T item, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T item, int position);
}
