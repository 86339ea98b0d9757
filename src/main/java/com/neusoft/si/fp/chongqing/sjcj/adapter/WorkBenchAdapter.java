/*
 * Lays out a vertical list of menu sections, each a heading from tabTxt above a grid of that
 * section's MenuBean items. The row position indexes both tabTxt and menuList, so menuList needs
 * at least as many groups as tabTxt has titles. Taps in a grid are reported to the registered
 * listener as the section position plus the item's position inside that grid.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuBean;
import com.neusoft.si.fp.chongqing.sjcj.base.ui.GrapeGridview;
import com.neusoft.si.fp.chongqing.sjcj.util.PerminssionUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkBenchAdapter extends RecyclerView.Adapter<WorkBenchAdapter.ViewHolder> {

    private Context context;
    private String[] tabTxt;
    private int lastH;
    private List<List<MenuBean>> menuList = new ArrayList<>();
    private LayoutInflater mInflater;

    public WorkBenchAdapter(Context context, String[] tabTxt, List<List<MenuBean>> menuList,int lH) {
        this.context = context;
        this.tabTxt = tabTxt;
        this.lastH=lH;
        this.menuList = menuList;
        mInflater = LayoutInflater.from(context);
        }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Each view is found once per holder and kept on it. defaultParams records the container's
        // inflated layout params so that recycled rows can be restored to them.
        View view = mInflater.inflate(R.layout.main_work_menu_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.work_linear=(LinearLayout)view.findViewById(R.id.work_linear);
        viewHolder.defaultParams=viewHolder.work_linear.getLayoutParams();
        viewHolder.item_tv = (TextView) view.findViewById(R.id.item_tv);
        viewHolder.work_item_gv = (GrapeGridview) view.findViewById(R.id.work_item_gv);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewholder, final int position) {
        viewholder.item_tv.setText(tabTxt[position]);
        // A new MainGridAdapter is built on every bind, and after it is set the grid's height is
        // adjusted through PerminssionUtil.
        MainGridAdapter mainGridAdapter = new MainGridAdapter(context, menuList.get(position));
        viewholder.work_item_gv.setAdapter(mainGridAdapter);
        PerminssionUtil.setListViewHeightBasedOnChildren(viewholder.work_item_gv);
        viewholder.work_item_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // The listener must be registered before any grid item is tapped, because it is
                // called without a null check. Here position is the captured section index and i
                // is the item within it.
                mItemClickListener.onItemClick(position,i);
            }
        });
        // Only the last section gets match_parent in both directions (-1). Every other section
        // gets its default params back; otherwise a recycled holder that once showed the last
        // section would keep the stretched size.
        if(position==tabTxt.length-1){
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(-1,-1);
            viewholder.work_linear.setLayoutParams(layoutParams);
        }else{
            viewholder.work_linear.setLayoutParams(viewholder.defaultParams);
        }
    }

    @Override
    public int getItemCount() {
        return tabTxt.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout work_linear;
        ViewGroup.LayoutParams defaultParams;
        TextView item_tv;
        GrapeGridview work_item_gv;

        public ViewHolder(View view) {
            super(view);

        }
    }


    private OnChildenItemClickListener mItemClickListener;
    public void setOnChildenItemClickListener(OnChildenItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    public interface OnChildenItemClickListener {
        void onItemClick(int groupPosition, int childPosition);
    }

}
