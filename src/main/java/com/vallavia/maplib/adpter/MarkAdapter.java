/*
 * Lists user map markers (MarkerOne) in a RecyclerView with a name, an optional content line and
 * an icon for the marker's geometry, reading the MarkerOne fields directly. Row taps and delete
 * taps reach ISelectListener with the bound marker. The listener is checked for null at click
 * time, so clicks before setListener do nothing.
 */
package com.vallavia.maplib.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.engine.model.MakersData.MarkerOne;
import com.vallavia.maplib.utils.ValueUtil;

import java.util.List;

/**
 * 列表适配器
 *
 */
public class MarkAdapter extends RecyclerView.Adapter<MarkAdapter.MyViewHolder> {
    public interface ISelectListener {
        void onSelectOne(MarkerOne info);

        void onDeleteOne(MarkerOne info);
    }

    private List<MarkerOne> list;
    private ISelectListener listener;

    public void setListener(ISelectListener listener) {
        this.listener = listener;
    }

    public MarkAdapter(List<MarkerOne> list) {
        this.list = list;
    }

    @Override
    public MarkAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.marker_item, parent, false);
        MarkAdapter.MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MarkerOne info = list.get(position);
        holder.name.setText(info.markerName);
        // The marker's content goes into the address view, which is removed from layout when
        // ValueUtil rejects the content.
        if (ValueUtil.isStringValid(info.markerContent)) {
            holder.address.setText(info.markerContent);
            holder.address.setVisibility(View.VISIBLE);
        } else {
            holder.address.setVisibility(View.GONE);
        }
        // Both handlers capture this bind's marker, so a recycled holder reports the marker it
        // shows now.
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
        // Type 1 is a point, 2 a polyline and 3 a polygon; any other type falls back to the point
        // icon. Every branch sets an image, so a recycled holder always gets this marker's icon.
        if (info.markerType == 1) {
            holder.markerType.setImageResource(R.mipmap.mark_point);
        } else if (info.markerType == 2) {
            holder.markerType.setImageResource(R.mipmap.mark_polyline);
        } else if (info.markerType == 3) {
            holder.markerType.setImageResource(R.mipmap.mark_polygon);
        } else {
            holder.markerType.setImageResource(R.mipmap.mark_point);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; row count follows its current size.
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
