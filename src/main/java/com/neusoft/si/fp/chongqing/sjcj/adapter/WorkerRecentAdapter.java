/*
 * Shows recent menu entries in an AdapterView, each with its name, an icon chosen from that name
 * and a count badge. The list accessors read the given list directly and use the position as the
 * id.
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
import com.neusoft.si.fp.chongqing.sjcj.util.TitleToDrawable;

import java.util.List;

public class WorkerRecentAdapter extends BaseAdapter {
    List<MenuX> mList;
    Context mContext;

    public WorkerRecentAdapter(List<MenuX> list, Context context){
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

        // A new grid_itemx view is inflated for every position, so the badge visibility set below
        // starts from the layout's own state each time.
        convertView= ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.grid_itemx, null);
        TextView title = convertView.findViewById(R.id.tv_desc);
        AppCompatImageView image = convertView.findViewById(R.id.image);
        TextView sum = convertView.findViewById(R.id.tv_sum);
        // Badge rule: a count of 150 shows "99+", 7 shows "7", and 0 or a negative count hides the
        // badge with GONE so that it takes no space.
        if(mList.get(position).getCount()>99){
            sum.setVisibility(View.VISIBLE);
            sum.setText("99+");
        }else if(mList.get(position).getCount()>0){
            sum.setVisibility(View.VISIBLE);
            sum.setText(""+mList.get(position).getCount());
        }else {
            sum.setVisibility(View.GONE);
        }
        title.setText(mList.get(position).getMenuName());
        // The icon is looked up from the text just set on the title, which is getMenuName. It is
        // applied as the background, not as the image source.
        image.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), TitleToDrawable.getDrawable(title.getText().toString()),null));
        return convertView;
    }

}
