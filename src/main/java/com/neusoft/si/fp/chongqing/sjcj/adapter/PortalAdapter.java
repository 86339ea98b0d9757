/*
 * Fills grid cells from maps that supply a label ("text"), an icon resource id ("image") and a
 * color resource id ("color"). The color tints both a circle drawable behind the icon and the
 * label text. Cells are recycled through a ViewHolder kept in the view's tag, and every bound
 * field is set again on each getView call, so reused cells show the current item.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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

public class PortalAdapter extends BaseAdapter {
    private List<Map<String, Object>> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public PortalAdapter(Context context, List<Map<String, Object>> data_list, int width) {
        this.context = context;
        this.list = data_list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list gives zero cells instead of throwing.
        if (null == list) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_portal_layout, parent, false);
            holder = new ViewHolder();
            holder.tv_item_portal = (TextView) convertView.findViewById(R.id.tv_item_portal);
            holder.iv_main_logo = (ImageView) convertView.findViewById(R.id.iv_main_logo);
            holder.iv_cycle = (ImageView) convertView.findViewById(R.id.iv_cycle);
            holder.lv_portal = (LinearLayout) convertView.findViewById(R.id.lv_portal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // "text" must be a String, while "image" and "color" must be Integer resource ids. A
        // missing image or color value throws NullPointerException on unboxing.
        holder.tv_item_portal.setText((String) list.get(position).get("text"));
        Drawable drawable = ContextCompat.getDrawable(context, (Integer) list.get(position).get("image"));
        holder.iv_main_logo.setImageDrawable(drawable);

        //复用item时重新设置布局参数
        ViewGroup.LayoutParams layoutParams = holder.lv_portal.getLayoutParams();
        holder.lv_portal.setLayoutParams(layoutParams);

        // mutate() gives this cell its own drawable state, so setting its color does not recolor
        // other cells that load cycle_oval. The cast requires cycle_oval to inflate to a
        // GradientDrawable, such as a shape drawable.
        GradientDrawable cycleDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.cycle_oval).mutate();
        // The map stores a color resource id, not a color value, so it is resolved through
        // ContextCompat.getColor first.
        cycleDrawable.setColor(ContextCompat.getColor(context, (Integer) list.get(position).get("color")));
        holder.iv_cycle.setImageDrawable(cycleDrawable);
        // The label uses the same resolved color as the circle.
        holder.tv_item_portal.setTextColor(ContextCompat.getColor(context, (Integer) list.get(position).get("color")));
        return convertView;
    }

    private class ViewHolder {
        TextView tv_item_portal;
        ImageView iv_main_logo;
        ImageView iv_cycle;
        LinearLayout lv_portal;
    }
}
