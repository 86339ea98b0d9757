/*
 * Same as Item1Adapter except that cells use the grid_item2 layout. Each MenuX item supplies its
 * name as text and a drawable resource id that is set as the image's background. The list is held
 * by reference and must be non-null.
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
 * 通用GridView适配器
 *
 */

public class Item2Adapter extends BaseAdapter {
    List<MenuX> mList;
    Context mContext;
    public Item2Adapter(List<MenuX> list, Context context){
        mList = list;
        mContext = context;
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
        // The position doubles as the item id, so ids are not stable across reordering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a new grid_item2 cell without a parent on every call and does not reuse
        // convertView.
        View itemView = inflater.inflate(R.layout.grid_item2, null);
        TextView tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        AppCompatImageView image = (AppCompatImageView) itemView.findViewById(R.id.image);
        tvDesc.setText(mList.get(position).getMenuName());
        // Uses the drawable as a background, so it fills the view. An invalid resource id makes
        // ResourcesCompat throw, and the null theme skips theme attributes.
        image.setBackground(ResourcesCompat.getDrawable(mContext.getResources(),mList.get(position).getMenuDrawable(), null));
        return itemView;
    }
}
