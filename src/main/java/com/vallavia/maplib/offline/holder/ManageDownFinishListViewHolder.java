/*
 * Nested-list row for finished downloads. One ManageFinishAdapter is created with the holder and
 * reused. bindItem swaps in the products from a ManageFinishBeanList and, when present, its
 * listener.
 */
package com.vallavia.maplib.offline.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallavia.maplib.R;
import com.vallavia.maplib.offline.ManageFinishAdapter;
import com.vallavia.maplib.offline.ManageFinishBeanList;
import com.vallavia.maplib.offline.OfflinDownItem;
import com.vallavia.maplib.offline.Visitable;

import java.util.List;

public class ManageDownFinishListViewHolder extends  BetterViewHolder {

    private RecyclerView recyclerView;
    private ManageFinishAdapter adapter;
    private Context mContext;
    public ManageDownFinishListViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        adapter = new ManageFinishAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindItem(Visitable item) {
        ManageFinishBeanList manageFinishBeanList = (ManageFinishBeanList) item;
        List<OfflinDownItem> products = manageFinishBeanList.products;
        // A null listener leaves the one from the previous bind in place, so a recycled row may
        // keep its old callback.
        if(manageFinishBeanList.onDownListener != null){
            adapter.setListener(manageFinishBeanList.onDownListener);
        }
        adapter.setDatas(products);
        // Redraws every inner row once the new products are set.
        adapter.notifyDataSetChanged();
    }
}
