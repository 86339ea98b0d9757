package com.vallavia.maplib.offline.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallavia.maplib.offline.Visitable;

/**
 * Generic holder base for Visitable items; subclasses find their views once in the constructor and
 * fill them from an item in bindItem.
 */
public abstract class BetterViewHolder<T extends Visitable> extends  RecyclerView.ViewHolder{

    /**
     * constructor with params
     */
    public BetterViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * bind data to view
     */
    public abstract void bindItem(T item);

}
