/*
 * Adapts a list of MenuInfoEntity into list rows that show each entry's title and an icon resource
 * that TitleToDrawable picks from that same title.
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

public class NongWeiAdapter extends BaseAdapter {
    List<MenuInfoEntity> mList;
    Context mContext;

    public NongWeiAdapter(List<MenuInfoEntity> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // mList must not be null, because size() is called on it directly.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and convertView is ignored, so nothing from a
        // recycled row carries over. Using a null root means the layout's own root layout
        // parameters are not applied.
        View inflate = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_nong, null);
        MenuInfoEntity menuInfoEntity = mList.get(position);
        TextView tvDesc = (TextView) inflate.findViewById(R.id.tv_desc);
        AppCompatImageView image = (AppCompatImageView) inflate.findViewById(R.id.image);
        tvDesc.setText(menuInfoEntity.getTitle());
        image.setImageResource(TitleToDrawable.getDrawable(menuInfoEntity.getTitle()));
        return inflate;
    }
}
