/*
 * Shows search categories, each row having a title, a colored accent, an icon and a nested
 * three-column grid of sub-items. The row position picks a color by cycling through colorData, a
 * round background with the same index, the row's icon and the JSON array of children. A new
 * SearchKindOneAdapter is built for the grid on every bind. Taps in the grid are turned back into
 * the child's ID and name from contentData and passed to the outer listener.
 */
package com.vallavia.maplib.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallavia.maplib.R;

public class SearchKindListAdapter extends RecyclerView.Adapter<SearchKindListAdapter.ViewHolder> {
    private Context mContext;
    private int[] colorData, kindImageData;
    private int[][] childImageData;
    private String[] titleData;
    private JSONArray contentData;
    //添加点击监听所需要
    private SearchKindListAdapter.OnItemClickListener mOnItemClickListener = null;

    /**
     * The arrays are kept by reference. titleData sets the row count, and contentData must hold
     * one JSON array per title, indexed the same way.
     */
    public SearchKindListAdapter(Context context, int[] colorData, int[] kindImageData, int[][] childImageData, String titleData[], JSONArray jsonArray) {
        this.mContext = context;
        this.colorData = colorData;
        this.kindImageData = kindImageData;
        this.childImageData = childImageData;
        this.titleData = titleData;
        this.contentData = jsonArray;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_kind_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        int colorSize = 0;
        if(colorData != null && colorData.length > 0){
            colorSize = colorData.length;
        }
        // Colors repeat in a cycle: with five colors, row 7 uses index 7 % 5 = 2.
        int index = position % colorSize;
        int color = ContextCompat.getColor(mContext, colorData[index]);
        holder.title.setText(titleData[position]);
        holder.title.setTextColor(color);
        holder.listLeftView.setBackgroundColor(color);
        int homeDrawableId;
        // The background follows the same index as the text color. Any index above 4 shares the
        // case-0 drawable.
        switch (index) {
            case 0:default:
                homeDrawableId = R.drawable.round_kind_orange;
                break;
            case 1:
                homeDrawableId = R.drawable.round_kind_purple;
                break;
            case 2:
                homeDrawableId = R.drawable.round_kind_blue;
                break;
            case 3:
                homeDrawableId = R.drawable.round_kind_red;
                break;
            case 4:
                homeDrawableId = R.drawable.round_kind_green;
                break;
        }
        holder.titleImage.setBackgroundResource(homeDrawableId);
        // A resource ID of 0, or a missing entry, clears the image so a recycled row does not keep
        // the previous category's icon.
        if(this.kindImageData != null && this.kindImageData.length > position && kindImageData[position] != 0){
            holder.titleImage.setImageResource(kindImageData[position]);
        }else{
            holder.titleImage.setImageDrawable(null);
        }
        SearchKindOneAdapter adapter = null;
        if(childImageData != null && childImageData.length > position && childImageData[position] != null){
            adapter = new SearchKindOneAdapter(childImageData[position], homeDrawableId, contentData.getJSONArray(position));
        }else{
            // With no child images, the grid gets no image array and a background ID of 0, which
            // SearchKindOneAdapter treats as no background.
            adapter = new SearchKindOneAdapter(null, 0, contentData.getJSONArray(position));
        }
        holder.contentRecyclerView.setAdapter(adapter);
        // The callback captures this bind's position. A new child adapter is created on each bind,
        // so the captured position always belongs to the grid it listens to.
        adapter.setOnItemClickListener(new SearchKindOneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                JSONObject jo = contentData.getJSONArray(position).getJSONObject(childPosition);
                // Reads "ID" as an Integer and "name" from the tapped child. The tap is dropped
                // when no outer listener is set.
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(jo.getInteger("ID"), jo.getString("name"));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null title array gives an empty list.
        return titleData == null ? 0 : titleData.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView titleImage;
        View listLeftView;
        RecyclerView contentRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.list_txt_title);
            titleImage = (ImageView)itemView.findViewById(R.id.list_img_icon);
            listLeftView = itemView.findViewById(R.id.list_left_view);
            contentRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_content);
            // The grid layout is set once per holder. Nested scrolling is off so the inner grid
            // moves with the outer list instead of scrolling on its own.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            contentRecyclerView.setLayoutManager(gridLayoutManager);
            contentRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    //通过接口回调来实现RecyclerView的点击事件
    public static interface OnItemClickListener{
        void onItemClick(int id, String name);
    }
    //调用这个方法，设置监听
    public void setOnItemClickListener(SearchKindListAdapter.OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
}
