/*
 * Lists PoorlistBean records in a RecyclerView with name, id card, type, address and distance, and
 * routes clicks on a row or on its navigation icon to one OnItemClickListener. The adapter itself
 * is the click listener for every holder. The holder constructor attaches it once,
 * onBindViewHolder stores the current position in both views' tags, and onClick reads that tag
 * back, so a click relies on the latest bind.
 */
package com.vallavia.maplib.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.bean.PoorlistBean;

import java.util.List;

public class PoorListAdapter extends RecyclerView.Adapter<PoorListAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<PoorlistBean> data;
    private OnItemClickListener mOnItemClickListener;

    public PoorListAdapter(Context context, List<PoorlistBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the context given to the constructor rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_nearbylist, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        PoorlistBean poorlistBean = data.get(i);
        viewHolder.name.setText(poorlistBean.getName());
        viewHolder.idCard.setText(poorlistBean.getIdCaed());
        viewHolder.poorType.setText(poorlistBean.getPoorType());
        viewHolder.name_admini.setText(poorlistBean.getAddress());
        viewHolder.distence.setText(poorlistBean.getDistenss());


        // Tags are rewritten on every bind, so a recycled holder reports its current position
        // rather than the one it was created for.
        viewHolder.itemView.setTag(i);
        viewHolder.toBdNavi.setTag(i);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView idCard;
        private TextView poorType;
        private TextView name_admini;
        private TextView distence;
        private ImageView toBdNavi;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            idCard = (TextView) itemView.findViewById(R.id.idCard);
            poorType = (TextView) itemView.findViewById(R.id.poortype);
            name_admini = (TextView) itemView.findViewById(R.id.name_admini);
            distence = (TextView) itemView.findViewById(R.id.distence);

            toBdNavi = (ImageView) itemView.findViewById(R.id.toBdNavi);
            // Listeners are attached once per holder, not per bind; the position comes from the
            // tag instead of a captured variable.
            itemView.setOnClickListener(PoorListAdapter.this);
            toBdNavi.setOnClickListener(PoorListAdapter.this);
        }

    }


    @Override
    public void onClick(View view) {
        // Unboxes the Integer tag written in onBindViewHolder.
        int position = (Integer) view.getTag();
        if (mOnItemClickListener != null) {
            // The navigation icon reports PRACTISE; the row reports ITEM.
            if (view.getId() == R.id.toBdNavi) {
                mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, position);
            } else {
                mOnItemClickListener.onItemClick(view, ViewName.ITEM, position);
            }

        }
    }


    /**
     * Tells the listener which part of the row was tapped.
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }


    public interface OnItemClickListener {
        void onItemClick(View view, ViewName itemName, int position);


        void onItemLongClick(View view);
    }

    /**
     * May be set at any time; onClick reads it on each tap and does nothing while it is null.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
