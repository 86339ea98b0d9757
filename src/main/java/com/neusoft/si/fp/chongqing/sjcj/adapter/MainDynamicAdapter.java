/*
 * Feeds a RecyclerView of dynamic entries, each a String array whose index 1 is the title and
 * index 2 the time text. onCreateViewHolder inflates the row, caches its views and fixes the row
 * width. onBindViewHolder fills the texts and forwards row taps to the listener set through
 * setOnItemClickListener.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本人作务中心（动态滚动）
 */

public class MainDynamicAdapter extends RecyclerView.Adapter<MainDynamicAdapter.ViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument, which the adapter keeps and
     * reads as given.
     */
    private List<String[]> list = new ArrayList<>();
    private Activity context;
    private OnItemClickListener mItemClickListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public MainDynamicAdapter(Activity context, List<String[]> list){
        mInflater = LayoutInflater.from(context);
        this.list=list;
        this.context=context;
    }

    private LayoutInflater mInflater;

    @Override
    public MainDynamicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.main_dynamic_item, parent,false);
        ViewHolder holder = new ViewHolder(view);
        holder.show_time_tv=(TextView)view.findViewById(R.id.show_time_tv);
        holder.main_dynamic_title=(TextView)view.findViewById(R.id.main_dynamic_title);
        holder.dynamic_item_linear=(RelativeLayout)view.findViewById(R.id.dynamic_item_linear);

        ViewGroup.LayoutParams params = holder.dynamic_item_linear.getLayoutParams();
        // Each row is as wide as the window less 60 dp; for example, a 1080 px window where 60 dp
        // is 180 px leaves 900 px.
        int width=DensityUtil.getWindowWidth(context) - DensityUtil.dip2px(context,60);
        params.width =width;
        holder.dynamic_item_linear.setLayoutParams(params);

        return holder;
    }

    @Override
    public void onBindViewHolder(MainDynamicAdapter.ViewHolder holder, final int position) {
        // Each array needs at least three elements, since indexes 1 and 2 are read; index 0 is not
        // used here.
        holder.main_dynamic_title.setText(list.get(position)[1]);
        holder.show_time_tv.setText(list.get(position)[2]);

        // The listener captures the bound position and calls mItemClickListener directly, so
        // setOnItemClickListener must have been called before any row is tapped.
        holder.dynamic_item_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView show_time_tv;
        TextView main_dynamic_title;
        RelativeLayout dynamic_item_linear;

        public ViewHolder(View arg0) {
            super(arg0);
        }

    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
