/*
 * Renders a route as a list of steps, one RouteTextBean per row. Types 200 and 210 show the bean's
 * info text and plain styling; 200 keeps only the lower connecting line and 210 only the upper
 * one. Every other type is drawn as a driving step with a formatted distance, a connecting word,
 * bold text, a background and an icon tinted with the main color. switchIcon supplies the icon,
 * checking type before turn direction.
 */
package com.vallavia.maplib.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.engine.BitmapProvider;
import com.vallavia.maplib.engine.model.RouteTextBean;
import com.vallavia.maplib.utils.FormatUtil;

import java.util.List;

public class RouteTextAdapter extends RecyclerView.Adapter<RouteTextAdapter.MyViewHolder> {

    private List<RouteTextBean> list;
    private Context mContext;

    public RouteTextAdapter(Context context, List<RouteTextBean> list) {
        this.list = list;
        mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.text_route_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        RouteTextBean bean = list.get(i);
        viewHolder.name.setText(bean.getName());
        // The icon is picked once. It is used directly as a resource for types 200 and 210, or
        // decoded and tinted for the other types.
        int icon = switchIcon(bean.getType(), bean.getDir());
        if (bean.getType() == 200) {
            viewHolder.dis.setText(bean.getInfo());
            viewHolder.upLine.setVisibility(View.GONE);
            viewHolder.downLine.setVisibility(View.VISIBLE);
            viewHolder.delimiter.setVisibility(View.INVISIBLE);
            // Each branch sets every view property because holders are recycled. A view last used
            // for a bold step must be reset to normal when it is reused for type 200 or 210.
            viewHolder.name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.bg.setVisibility(View.INVISIBLE);
            viewHolder.icon.setImageResource(icon);
        } else if (bean.getType() == 210) {
            viewHolder.dis.setText(bean.getInfo());
            viewHolder.upLine.setVisibility(View.VISIBLE);
            viewHolder.downLine.setVisibility(View.GONE);
            viewHolder.delimiter.setVisibility(View.INVISIBLE);
            viewHolder.name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.bg.setVisibility(View.INVISIBLE);
            viewHolder.icon.setImageResource(icon);
        } else {
            // Distance text is the fixed prefix followed by FormatUtil.FormatDist's rendering of
            // the bean's distance.
            viewHolder.dis.setText("行驶 " + FormatUtil.FormatDist(bean.getDistance()));
            viewHolder.downLine.setVisibility(View.VISIBLE);
            viewHolder.upLine.setVisibility(View.VISIBLE);
            viewHolder.delimiter.setVisibility(View.VISIBLE);
            // Type 1 uses the "arrive" word, and every other step type uses "enter".
            if (1 == bean.getType()) {
                viewHolder.delimiter.setText(" 到达 ");
            } else {
                viewHolder.delimiter.setText(" 进入 ");
            }
            viewHolder.name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.bg.setVisibility(View.VISIBLE);
            // The resource is decoded to a bitmap on each bind so BitmapProvider.tintBitmap can
            // recolor it with main_colors.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), icon);
            viewHolder.icon.setImageBitmap(BitmapProvider.tintBitmap(bitmap, ContextCompat.getColor(mContext, R.color.main_colors)));
        }
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView dis;
        private TextView delimiter;
        private ImageView icon;
        private ImageView bg;
        private View upLine;
        private View downLine;
        private View content;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.road_name);
            dis = (TextView) itemView.findViewById(R.id.disText);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            bg = (ImageView) itemView.findViewById(R.id.bg);
            delimiter = (TextView) itemView.findViewById(R.id.delimiter);
            upLine = itemView.findViewById(R.id.upLine);
            downLine = itemView.findViewById(R.id.downLine);
            content = itemView.findViewById(R.id.content);
        }
    }

    //按路段类型和转向方向选择图标
    private int switchIcon(int type, int dir) {
        if (200 == type) {
            return R.mipmap.route_text_start;
        } else if (210 == type) {
            return R.drawable.round_route_end;
        } else if (1 == type) {
            return R.mipmap.navi_type_dest;
        } else if (20 == type) {
            return R.mipmap.navi_type_ra;
        } else if (15 == type) {
            return R.mipmap.navi_type_gate;
        } else if (16 == type) {
            return R.mipmap.navi_type_tunnel;
        } else if (4 == dir) {
            return R.mipmap.navi_dir_left_h;
        } else if (6 == dir) {
            return R.mipmap.navi_dir_left_l;
        } else if (5 == dir) {
            return R.mipmap.navi_dir_left_m;
        } else if (7 == dir) {
            return R.mipmap.navi_dir_right_h;
        } else if (9 == dir) {
            return R.mipmap.navi_dir_right_l;
        } else if (8 == dir) {
            return R.mipmap.navi_dir_right_m;
        } else if (2 == dir) {
            return R.mipmap.navi_dir_straight;
        } else if (3 == dir) {
            return R.mipmap.navi_dir_u_turn;
        }
        return R.mipmap.navi_dir_straight;
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so the constructor must receive a non-null list.
        return list.size();
    }
}
