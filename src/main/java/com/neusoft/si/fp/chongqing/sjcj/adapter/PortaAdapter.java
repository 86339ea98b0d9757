/*
 * Fills grid cells from a list of maps. Each map supplies a label under "text" and a drawable
 * resource id under "image". getView inflates a cell only when no recycled view is given, caches
 * its child views in a ViewHolder stored as the view's tag, and rebinds the label and icon on
 * every call.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PortaAdapter extends BaseAdapter {
    /**
     * The empty initial list is always replaced by the constructor argument, which must not be
     * null because getCount calls size() on it.
     */
    private List<Map<String, Object>> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public PortaAdapter(Context context, List<Map<String, Object>> data_list) {
        this.context = context;
        this.list = data_list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when there is no view to reuse. Its ViewHolder is stored in
        // the tag so a recycled view skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_portal_worker, parent, false);
            holder = new ViewHolder();
            holder.tv_item_portal = (TextView) convertView.findViewById(R.id.tv_item_portal);
            holder.iv_main_logo = (ImageView) convertView.findViewById(R.id.iv_main_logo);
            holder.lv_portal = (LinearLayout)convertView.findViewById(R.id.lv_portal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // "text" must hold a String and "image" an Integer resource id. Other types throw
        // ClassCastException, and a missing "image" throws NullPointerException when the value is
        // unboxed.
        holder.tv_item_portal.setText((String) list.get(position).get("text"));
        Drawable drawable = ContextCompat.getDrawable(context,(Integer) list.get(position).get("image"));
        holder.iv_main_logo.setImageDrawable(drawable);
        return convertView;
    }

    /**
     * Caches a cell's child views so a recycled cell can be rebound without searching the view
     * tree again.
     */
    private class ViewHolder {
        TextView tv_item_portal;
        ImageView iv_main_logo;
        LinearLayout lv_portal;
    }
}
