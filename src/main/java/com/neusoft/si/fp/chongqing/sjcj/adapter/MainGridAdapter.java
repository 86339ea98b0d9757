/*
 * Feeds a list of MenuBean items to an AdapterView grid, one cell per item. Each cell inflates
 * grid_item1 and fills its tv_desc text and image background from the item's name and drawable id.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuBean;

import java.util.List;

/**
 * One cell per menu: its icon and name (the grid_item1 cell of Item1Adapter).
 */
public class MainGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is held by reference, so the caller's later edits show after notifyDataSetChanged.
     */
    private List<MenuBean> mList;

    public MainGridAdapter(Context context, List<MenuBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are; both views are reset below, so values from the
        // previous item never show.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item1, parent, false);
        }
        TextView tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
        AppCompatImageView image = (AppCompatImageView) convertView.findViewById(R.id.image);
        tvDesc.setText(mList.get(position).getMenuName());
        image.setBackgroundResource(mList.get(position).getMenuDrawle());
        return convertView;
    }
}
