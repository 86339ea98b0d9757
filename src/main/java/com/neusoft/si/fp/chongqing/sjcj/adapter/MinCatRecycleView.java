/*
 * Abstract RecyclerView adapter with generic view holders that keeps the construction Context for
 * subclasses.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Base of the app's RecyclerView adapters.
 */
public abstract class MinCatRecycleView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;

    public MinCatRecycleView(Context context) {
        this.context = context;
    }
}
