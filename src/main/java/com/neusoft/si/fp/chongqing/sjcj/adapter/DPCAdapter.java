/*
 * Grid adapter for the poverty-relief home page. It inflates a new adapter_dpc view for each cell
 * and sets the entry's title. Unlike the name-keyed grids, it picks the icon from the title
 * through TitleToDrawable, so titles and icon keys must match.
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

/**
 * 脱贫首页适配器
 *
 */

public class DPCAdapter extends BaseAdapter {
    List<MenuInfoEntity> mList;
    Context mContext;
    /**
     * Stores the caller's list and context by reference. The list must be non-null because each
     * method reads it directly.
     */
    public DPCAdapter(List<MenuInfoEntity> list, Context context){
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
        // The position is the id, so ids shift if entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a new cell on every call without a parent and ignores convertView.
        View itemView = inflater.inflate(R.layout.adapter_dpc, null);
        MenuInfoEntity menu = mList.get(position);
        TextView tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        AppCompatImageView image = (AppCompatImageView) itemView.findViewById(R.id.image);
        tvDesc.setText(menu.getTitle());
        // The icon depends on the displayed title text, so a title must match whatever key
        // TitleToDrawable expects.
        image.setImageResource(TitleToDrawable.getDrawable(menu.getTitle()));
        return itemView;
    }
}
