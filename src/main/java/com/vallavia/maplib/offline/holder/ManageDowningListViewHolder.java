/*
 * Nested-list row for downloads still in progress. The holder builds one inner RecyclerView with a
 * ManageDowningAdapter. Each bindItem passes that adapter the products of a ManageDowningBeanList,
 * plus its download and long-select listeners.
 */
package com.vallavia.maplib.offline.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallavia.maplib.R;
import com.vallavia.maplib.offline.ManageDowningAdapter;
import com.vallavia.maplib.offline.ManageDowningBeanList;
import com.vallavia.maplib.offline.OfflinDownItem;
import com.vallavia.maplib.offline.Visitable;

import java.util.List;

/**
 * Description : 管理页面下载中的Item viewholder
 */
public class ManageDowningListViewHolder extends  BetterViewHolder {
    private RecyclerView recyclerView;
    private ManageDowningAdapter adapter;
    private Context mContext;
    public ManageDowningListViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        adapter = new ManageDowningAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindItem(Visitable item) {
        ManageDowningBeanList manageDowningBeanList = (ManageDowningBeanList) item;
        List<OfflinDownItem> products = manageDowningBeanList.products;
        // Each listener is set only when non-null; a missing one leaves whatever the previous bind
        // gave this reused adapter.
        if(manageDowningBeanList.onDownListener != null){
            adapter.setListener(manageDowningBeanList.onDownListener);
        }
        if(manageDowningBeanList.onLongSelectListener != null){
            adapter.setLongListener(manageDowningBeanList.onLongSelectListener);
        }
        // Both listeners are in place before the data is swapped and the refresh below rebuilds
        // the rows.
        adapter.setDatas(products);
        adapter.notifyDataSetChanged();
    }
}
