/*
 * Hosts a nested vertical list of download entries inside one outer row. The constructor builds
 * the inner RecyclerView and its OfflineDownExpandAdapter once. bindItem then hands that adapter
 * three things from a DownloadBeanList: its entries, its optional download listener and a scroll
 * callback.
 */
package com.vallavia.maplib.offline.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallavia.maplib.R;
import com.vallavia.maplib.offline.DownloadBeanList;
import com.vallavia.maplib.offline.OfflinDownItem;
import com.vallavia.maplib.offline.OfflineDownExpandAdapter;
import com.vallavia.maplib.offline.Visitable;

import java.util.List;

public class DownloadListViewHolder extends BetterViewHolder {

    private OfflineDownExpandAdapter adapter;
    private RecyclerView recyclerView;
    private Context mContext;

    public DownloadListViewHolder(final View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        adapter = new OfflineDownExpandAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindItem(Visitable item) {
        DownloadBeanList downloadBeanList = (DownloadBeanList)item;
        List<OfflinDownItem> downItems = downloadBeanList.products;
        // The callback lets the adapter move the inner list to a position it picks, since only
        // this holder holds the RecyclerView.
        adapter.setOnScrollListener(new OfflineDownExpandAdapter.OnScrollListener() {
            @Override
            public void scrollTo(int i) {
                recyclerView.scrollToPosition(i);
            }
        });
        // With no listener on the item, the adapter keeps any listener set by an earlier bind.
        if(downloadBeanList.onDownListener != null){
            adapter.setListener(downloadBeanList.onDownListener);
        }
        adapter.setDatas(downItems);
        adapter.notifyDataSetChanged();
    }
}
