/*
 * RecyclerView adapter for a mixed list of Visitable rows. Each row's view type comes from asking
 * the row for its type through the factory, which returns a layout id. onCreateViewHolder inflates
 * that id, and the factory maps it back to a holder, which binds the row itself.
 */
package com.vallavia.maplib.offline;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallavia.maplib.offline.holder.BetterViewHolder;

import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<BetterViewHolder> {

    private RouteTypeFactory mTypeFactory;
    private List<Visitable> mVisitables;

    public DownloadAdapter(RouteTypeFactory mTypeFactory, List<Visitable> mVisitables) {
        this.mTypeFactory = mTypeFactory;
        this.mVisitables = mVisitables;
    }

    @Override
    public int getItemViewType(int position) {
        return mVisitables.get(position).type(mTypeFactory);
    }

    @Override

    public BetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout resource id, so it can be inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return mTypeFactory.onCreateViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(BetterViewHolder holder, int position) {
        holder.bindItem(mVisitables.get(position));
    }

    @Override
    public int getItemCount() {
        return mVisitables.size();
    }



}
