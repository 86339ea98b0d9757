/*
 * Shows a list of map coordinates as numbered rows and lets the touch callback reorder or delete
 * them. During a gesture, onItemMove and onItemDissmiss edit the shared list in place and notify
 * the matching row change, while onItemSelect and onItemClear scale the touched row up and back.
 * onItemClear is the only place the registered listener receives the edited list.
 */
package com.vallavia.maplib.adpter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.talrirex.lantario.geometry.LatLng;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Adapter for a list of map points that the user can reorder by dragging and delete by swiping. It
 * keeps the list it is given rather than a copy, so moves and removals change the caller's list.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> implements
        SimpleItemTouchHelperCallback.ItemTouchHelperAdapter {
    private ArrayList<LatLng> mData;
    private IListener ilistener;

    public RecyclerAdapter(ArrayList<LatLng> data) {
        mData = data;
    }

    /**
     * Replaces the list reference and rebinds every row. Later moves and swipes edit this new
     * list, not the old one.
     */
    public void updateData(ArrayList<LatLng> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Row numbers start at 1, so position 0 shows "1." followed by spaces.
        holder.title.setText((position + 1) + ".    ");
        double lon = mData.get(position).getLongitude();
        // new BigDecimal(double) keeps the exact binary value, and half-up rounding to 6 decimals
        // then trims it. For example, 116.12345678 becomes 116.123457.
        BigDecimal b1 = new BigDecimal(lon);
        double f1 = b1.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();

        double lat = mData.get(position).getLatitude();
        BigDecimal b2 = new BigDecimal(lat);
        double f2 = b2.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.lon.setText("经度：" + f1);
        holder.lat.setText("纬度：" + f2);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data exists.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView lon;
        TextView lat;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.list_txt_title);
            lon = (TextView) itemView.findViewById(R.id.txt_lon);
            lat = (TextView) itemView.findViewById(R.id.txt_lat);
        }
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder src, RecyclerView.ViewHolder target) {
        // Positions are read from the holders at call time, so repeated moves within one drag work
        // on the current order.
        int from = src.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Both positions must be inside the list before moving. The item is moved rather than
        // swapped, which keeps the data order matching the rows on screen.
        if (from < mData.size() && to < mData.size()) {
            // Example: moving from 0 to 2 in [A,B,C] removes A, giving [B,C], then inserts it at
            // 2, giving [B,C,A].
            mData.add(to, mData.remove(from));
            notifyItemMoved(from, to);
        }
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder src) {
        int position = src.getAdapterPosition();
        Log.e("zdy", String.valueOf(position));
        // 这里进行删除操作
        mData.remove(position);
        //将数据从集合中移除
        notifyItemRemoved(position);
        //刷新被删除的地方
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder src) {
        // The row grows by 20% while it is touched. onItemClear resets the scale to 1, so the two
        // calls must be paired.
        src.itemView.setScaleX(1.2f);
        src.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder src) {
        src.itemView.setScaleX(1f);
        src.itemView.setScaleY(1f);

        if (ilistener != null) {
            // The listener gets the adapter's own list, not a copy, so changes it makes show up on
            // the next bind.
            ilistener.onDataChanged(mData);
        }
    }

    public void setListener(IListener listener) {
        this.ilistener = listener;
    }

    public void removeListener() {
        ilistener = null;
    }

    public interface IListener {
        void onDataChanged(ArrayList<LatLng> data);
    }
}
