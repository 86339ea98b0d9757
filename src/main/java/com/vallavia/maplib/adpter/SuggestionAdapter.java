/*
 * Lists POI suggestions with name and address, coloring the current search key within the name.
 * setKey only stores the key and does not refresh; onBindViewHolder reads it, so it affects rows
 * bound afterwards. A tap on a row's content view passes that row's PoiItem to the listener.
 */
package com.vallavia.maplib.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.utils.ValueUtil;
import com.vallavia.maplib.widget.ColorTextView;
import com.talrirex.minenavi.search.common.PoiItem;

import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.MyViewHolder> {

    private List<PoiItem> list;
    private Context mContext;
    private IPoiSelectListener listener;
    /**
     * Text to color in names. If ValueUtil rejects it, names are shown plain.
     */
    private String key;

    public interface IPoiSelectListener {
        void onPoielect(PoiItem item);
    }

    public SuggestionAdapter(Context context, List<PoiItem> list) {
        this.list = list;
        mContext = context;
    }

    public void setListener(IPoiSelectListener listener) {
        this.listener = listener;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.suggpoi_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        final PoiItem info = list.get(i);
        if(ValueUtil.isStringValid(key)) {
            // Passes the name, the key as a one-element array and the main color to ColorTextView.
            viewHolder.name.setSpecifiedTextsColor(info.getName(), new String[]{key},
                    ContextCompat.getColor(mContext, R.color.main_colors));
        } else {
            viewHolder.name.setText(info.getName());
        }
        viewHolder.address.setText(info.getAddr());
        // A new click listener is set on every bind and captures this row's item, so a recycled
        // view reports the item it currently shows. The null check runs at tap time, so the
        // listener can be set after binding.
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onPoielect(info);
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ColorTextView name;
        private TextView address;

        private View content;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (ColorTextView) itemView.findViewById(R.id.name);
            address = (TextView) itemView.findViewById(R.id.address);
            content = itemView.findViewById(R.id.poi_item_layout);
        }
    }

    @Override
    public int getItemCount() {
        // The size is read directly, so the list given to the constructor must not be null.
        return list.size();
    }
}
