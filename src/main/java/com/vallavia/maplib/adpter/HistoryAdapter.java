/*
 * Shows past place searches (PoiInfo) as rows of a name and, for some entries, an address, and
 * reports the tapped row's item through IPoiSelectListener. The listener is read at click time, so
 * taps while it is null are ignored.
 */
package com.vallavia.maplib.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.engine.model.PoiInfo;
import com.vallavia.maplib.utils.ValueUtil;

import java.util.List;

/**
 * 列表适配器
 *
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    private List<PoiInfo> list;

    public HistoryAdapter(List<PoiInfo> list) {
        this.list = list;
    }

    private IPoiSelectListener listener;

    public void setListener(IPoiSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public HistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_poi_item, parent, false);
        HistoryAdapter.MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PoiInfo info = list.get(position);
        holder.name.setText(info.getName());
        // The address appears only when ValueUtil accepts it and the entry's type is 2; every
        // other entry hides it, even one with a valid address.
        if (ValueUtil.isStringValid(info.getAddress()) && info.getType() == 2) {
            holder.address.setText(info.getAddress());
            holder.address.setVisibility(View.VISIBLE);
        } else {
            holder.address.setVisibility(View.GONE);
        }
        // The click captures this bind's info, so a recycled row reports the entry it currently
        // shows.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPoielect(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
            return list.size();
    }

    public interface IPoiSelectListener {
        void onPoielect(PoiInfo info);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView address;
        private View content;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            address = (TextView) view.findViewById(R.id.address);
            // Taps are taken by the whole item layout, not only by the text views.
            content = view.findViewById(R.id.poi_item_layout);
        }
    }
}
