/*
 * Fills a grid from a JSON array, each cell showing the item's "name" and, when an image ID exists
 * at that index, an icon with an optional background. The adapter itself is the click listener for
 * every cell. The bound position travels through the view tag to onClick, which passes it to the
 * listener.
 */
package com.vallavia.maplib.adpter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallavia.maplib.R;

public class SearchKindOneAdapter extends RecyclerView.Adapter<SearchKindOneAdapter.ViewHolder> implements View.OnClickListener {
    private JSONArray contentData;
    private SearchKindOneAdapter.OnItemClickListener mOnItemClickListener = null;
    private int[] imageIDs;
    /**
     * 0 means no background is applied to cell icons.
     */
    private int chindImageBackSrcId = 0;

    public SearchKindOneAdapter(int[] imageIDs, int chindImageBackSrcId, JSONArray contentData) {
        this.contentData = contentData;
        this.imageIDs = imageIDs;
        this.chindImageBackSrcId = chindImageBackSrcId;
    }

    /**
     * Swaps the JSON array and rebinds all cells; a null array shows an empty grid.
     */
    public void updateData(JSONArray contentData) {
        this.contentData = contentData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_kind_item_item, viewGroup, false);
        SearchKindOneAdapter.ViewHolder holder = new SearchKindOneAdapter.ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        JSONObject jo = contentData.getJSONObject(i);
        viewHolder.textView.setText(jo.getString("name"));
        try{
            // Images match items by index. For example, with 4 image IDs and 6 items, cells 4 and
            // 5 hide the image view.
            if(imageIDs != null && imageIDs.length > i){
                viewHolder.imageView.setImageResource(imageIDs[i]);
                viewHolder.imageView.setVisibility(View.VISIBLE);
                if(chindImageBackSrcId != 0){
                    viewHolder.imageView.setBackgroundResource(chindImageBackSrcId);
                }
            }else{
                viewHolder.imageView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //将position保存在view中以便获取点击条目的位置
        viewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty.
        return contentData == null ? 0 : contentData.size();
    }

    @Override public void onClick(View view) {
        // Unboxes the Integer tag set in onBindViewHolder, so this depends on every cell having
        // been bound.
        if(mOnItemClickListener != null) mOnItemClickListener.onItemClick(view, (int)view.getTag());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.itemText);
            imageView = (ImageView) itemView.findViewById(R.id.itemImage);
        }
    }
    //通过接口回调来实现RecyclerView的点击事件
    public static interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
    //调用这个方法，设置监听
    public void setOnItemClickListener(SearchKindOneAdapter.OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
}
