/*
 * Lists saved places (PoiInfoBean) in a RecyclerView, showing the name, an optional address, a
 * marker icon chosen by mark type and an optional delete icon. Taps on the row and on the delete
 * view go to ISelectListener with the bound item. The listener is looked up at click time, so it
 * may be set after binding. Whether delete is shown is fixed for the whole adapter by the
 * constructor.
 */
package com.vallavia.maplib.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.engine.model.PoiInfoBean;
import com.vallavia.maplib.utils.ValueUtil;

import java.util.List;

/**
 * 列表适配器
 *
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.MyViewHolder> {
    public interface ISelectListener {
        void onSelectOne(PoiInfoBean info);

        void onDeleteOne(PoiInfoBean info);
    }

    private List<PoiInfoBean> list;
    private ISelectListener listener;
    /**
     * Stays true when the one-argument constructor is used.
     */
    private boolean showDeleteIcon = true;

    public void setListener(ISelectListener listener) {
        this.listener = listener;
    }

    public FavoriteAdapter(List<PoiInfoBean> list) {
        this.list = list;
    }

    public FavoriteAdapter(List<PoiInfoBean> list, boolean deleteIcon) {
        this.list = list;
        this.showDeleteIcon = deleteIcon;
    }

    @Override
    public FavoriteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item, parent, false);
        FavoriteAdapter.MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PoiInfoBean info = list.get(position);
        holder.name.setText(info.getName());
        // The address line is removed from layout when ValueUtil rejects the address, so the row
        // shrinks instead of keeping empty space.
        if (ValueUtil.isStringValid(info.getAddress())) {
            holder.address.setText(info.getAddress());
            holder.address.setVisibility(View.VISIBLE);
        } else {
            holder.address.setVisibility(View.GONE);
        }
        // Both click handlers capture this bind's info, so a recycled holder reports the item it
        // currently shows.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectOne(info);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteOne(info);
                }
            }
        });
        // Applied on every bind, so whichever view a holder reuses matches this adapter's setting.
        if (showDeleteIcon) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }
        // Type 60 gets the home icon and 80 the company icon; 1 and any other value fall back to
        // the location icon. Every branch sets an image, so a recycled holder never keeps the
        // previous row's icon.
        if (info.getMarkType() == 1) {
            holder.markerType.setImageResource(R.mipmap.location_item);
        } else if (info.getMarkType() == 60) {
            holder.markerType.setImageResource(R.mipmap.home_icon);
        } else if (info.getMarkType() == 80) {
            holder.markerType.setImageResource(R.mipmap.company_icon);
        } else {
            holder.markerType.setImageResource(R.mipmap.location_item);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; the adapter reads it directly at each call.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView address;
        private View content;
        private ImageView markerType;
        private View delete;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            address = (TextView) view.findViewById(R.id.address);
            content = view.findViewById(R.id.content);
            markerType = (ImageView) view.findViewById(R.id.iv_marker_type);
            delete = view.findViewById(R.id.delete);
        }
    }
}
