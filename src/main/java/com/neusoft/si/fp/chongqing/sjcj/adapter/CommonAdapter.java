/*
 * Feeds a GridView with menu entries. Each cell is a new adapter_tjbb view showing the entry's
 * title, with an icon that NameToDrawable looks up from the entry's name. The adapter keeps the
 * list and context it is given, and every method reads the list directly, so the list must be
 * non-null.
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
import com.neusoft.si.fp.chongqing.sjcj.util.NameToDrawable;

import java.util.List;

/**
 * 通用GridView适配器
 *
 */

public class CommonAdapter extends BaseAdapter {
    List<MenuInfoEntity> mList;
    Context mContext;
    /**
     * Keeps the caller's list by reference, so the grid shows whatever the list holds the next
     * time it asks for cells.
     */
    public CommonAdapter(List<MenuInfoEntity> list, Context context){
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
        // The position serves as the id, so an entry's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new cell and does not reuse convertView. Because the parent is
        // null, the layout parameters on the XML root are not applied.
        View itemView = inflater.inflate(R.layout.adapter_tjbb, null);
        MenuInfoEntity menu = mList.get(position);
        TextView tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        AppCompatImageView image = (AppCompatImageView) itemView.findViewById(R.id.image);
        tvDesc.setText(menu.getTitle());
        // The icon is keyed on the entry's name, so it does not depend on the displayed title.
        image.setImageResource(NameToDrawable.getDrawable(menu.getName()));
        return itemView;
    }
}
