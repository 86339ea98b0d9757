/*
 * Feeds a RecyclerView of to-do shortcut cells from a list of maps, each holding an Integer
 * drawable resource under "image" and a label under "text". onCreateViewHolder inflates
 * main_top_item, caches its views and sizes each cell to a fifth of the usable window width.
 * onBindViewHolder fills the icon and label and sends icon taps to the listener registered with
 * setOnItemClickListener.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本人待办事件（轮滚）
 */

public class MainTopAdapter extends RecyclerView.Adapter<MainTopAdapter.ViewHolder> {
    private List<Map<String, Object>> list = new ArrayList<>();
    private Activity context;
    private OnItemClickListener mItemClickListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public MainTopAdapter(Activity context, List<Map<String, Object>> list){
        mInflater = LayoutInflater.from(context);
        this.list=list;
        this.context=context;
    }

    private LayoutInflater mInflater;

    @Override
    public MainTopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.main_top_item, parent,false);
        ViewHolder holder = new ViewHolder(view);
        holder.mImg = (ImageView) view.findViewById(R.id.main_top_iv);
        holder.main_top_item_tv=(TextView)view.findViewById(R.id.main_top_item_tv);
        holder.main_top_linear=(RelativeLayout)view.findViewById(R.id.main_top_linear);
        ViewGroup.LayoutParams params = holder.main_top_linear.getLayoutParams();
        // Five cells share the window width less 30 dp. For example, a 1080 px window where 30 dp
        // is 90 px gives (1080 - 90) / 5 = 198 px, with integer division dropping any remainder.
        int width = (DensityUtil.getWindowWidth(context) - DensityUtil.dip2px(context,30)) / 5;
        params.width =width;
        holder.main_top_linear.setLayoutParams(params);

        return holder;
    }

    @Override
    public void onBindViewHolder(MainTopAdapter.ViewHolder holder, final int position) {
        // The "image" value is cast to Integer, so it must be a resource id, and "text" must be
        // non-null for toString.
        holder.mImg.setImageResource((Integer)  list.get(position).get("image"));
        holder.main_top_item_tv.setText(list.get(position).get("text").toString());

        // Only the icon is clickable. The listener captures the bound position and needs
        // setOnItemClickListener to have been called first.
        holder.mImg.setOnClickListener(new View.OnClickListener() {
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
         ImageView mImg;
         TextView main_top_item_tv;
         RelativeLayout main_top_linear;

        public ViewHolder(View arg0) {
            super(arg0);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
