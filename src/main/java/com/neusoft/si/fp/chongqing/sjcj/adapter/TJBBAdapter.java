/*
 * Feeds a list of menu entries to an AdapterView, showing each entry's title beside an icon picked
 * from that same title. getCount, getItem and getItemId read straight from the list passed in, and
 * the position doubles as the item id.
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
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoEntity;
import com.neusoft.si.fp.chongqing.sjcj.util.TitleToDrawable;

import java.util.List;

public class TJBBAdapter extends BaseAdapter {
    List<MenuInfoEntity> mList;
    Context mContext;

    public TJBBAdapter(List<MenuInfoEntity> list, Context context){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh adapter_tjbb row is inflated for every position and any convertView is
        // discarded, so nothing from a previous row carries over. The icon is looked up by passing
        // the entry's title to TitleToDrawable.
        convertView= ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_tjbb, null);
        MenuInfoEntity menu = mList.get(position);
        TextView title = convertView.findViewById(R.id.tv_desc);
        AppCompatImageView image = convertView.findViewById(R.id.image);
          title.setText(menu.getTitle());
          image.setImageResource(TitleToDrawable.getDrawable(menu.getTitle()));
        return convertView;
    }

}
