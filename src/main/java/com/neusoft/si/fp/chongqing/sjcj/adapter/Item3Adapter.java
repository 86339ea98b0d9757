/*
 * Binds a list of MenuX entries to home page grid cells. getCount and getItem read straight from
 * the list, and getView builds each cell from the grid_item3 layout, filling a label, an icon and
 * a count badge from the entry at that position.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuX;

import java.util.List;

/**
 * 首页datagrid适配器
 */
public class Item3Adapter extends BaseAdapter {
    List<MenuX> mList;
    Context mContext;

    public Item3Adapter(List<MenuX> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated with no parent on every call, so any convertView passed in is
        // replaced rather than reused.
        convertView = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.grid_item3, null);
        TextView tvDesc = (TextView) convertView
                .findViewById(R.id.tv_desc);
        AppCompatImageView image = (AppCompatImageView) convertView.findViewById(R.id.image);
        TextView tv_sum = (TextView) convertView.findViewById(R.id.tv_sum);
        // Badge rule: a count of 150 shows "99+", a count of 7 shows "7", and zero or less hides
        // the badge with GONE so it takes no space.
        if (mList.get(position).getCount() > 99){
            tv_sum.setVisibility(View.VISIBLE);
            tv_sum.setText("99+");
        }else if (mList.get(position).getCount() > 0){
            tv_sum.setVisibility(View.VISIBLE);
            tv_sum.setText(mList.get(position).getCount()+"");
        }else {
            tv_sum.setVisibility(View.GONE);
        }
        tvDesc.setText(mList.get(position).getMenuName());
        // getMenuDrawable supplies a drawable resource id, which is resolved and set as the icon's
        // background.
        image.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), mList.get(position).getMenuDrawable(), null));
        return convertView;
    }
}
