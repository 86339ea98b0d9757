/*
 * Lists place search results (PoiInfoBean) with name, address, distance and an optional category,
 * and gives each row two actions. Tapping the row reports onPoielect and tapping the icon view
 * reports onToRoute, both through IPoiSelectListener looked up at click time. Each handler
 * captures the item of its bind, so recycled rows report the place they currently show.
 */
package com.vallavia.maplib.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.engine.model.PoiInfoBean;
import com.vallavia.maplib.utils.FormatUtil;
import com.vallavia.maplib.utils.ValueUtil;

import java.util.List;

/**
 * 列表适配器
 *
 */
public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.MyViewHolder> {

    private List<PoiInfoBean> list;

    public PoiAdapter(List<PoiInfoBean> list) {
        this.list = list;
    }

    private IPoiSelectListener listener;

    public void setListener(IPoiSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public PoiAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poi_item, parent, false);
        PoiAdapter.MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PoiInfoBean info = list.get(position);
        holder.name.setText(info.getName());
        // Unlike the category line, the address is always shown as given, with no validity check.
        holder.address.setText(info.getAddress());
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPoielect(info);
                }
            }
        });
        // Distance text is whatever FormatUtil.FormatDistKm returns for the item's dis value.
        holder.dis.setText(FormatUtil.FormatDistKm(info.getDis()));
        // The category line is removed from layout when ValueUtil rejects the type name.
        if (ValueUtil.isStringValid(info.getTypeName())) {
            holder.kind.setText(info.getTypeName());
            holder.kind.setVisibility(View.VISIBLE);
        } else {
            holder.kind.setVisibility(View.GONE);
        }
        // goHear is the view with id icon; its tap asks for a route instead of selecting the
        // place.
        holder.goHear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToRoute(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * onPoielect fires for row taps, onToRoute for taps on the icon view.
     */
    public interface IPoiSelectListener {
        void onPoielect(PoiInfoBean info);

        void onToRoute(PoiInfoBean info);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView address;
        private TextView dis;
        private TextView kind;
        private View goHear;
        private View content;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            address = (TextView) view.findViewById(R.id.address);
            dis = (TextView) view.findViewById(R.id.dis);
            kind = (TextView) view.findViewById(R.id.kind);
            goHear = view.findViewById(R.id.icon);
            content = view.findViewById(R.id.poi_item_layout);
        }
    }
}
