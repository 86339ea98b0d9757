/*
 * Shows a news list in a RecyclerView and picks each row's layout from how many entries getIds
 * returns for that item. getItemViewType maps the count to a type, and onCreateViewHolder inflates
 * the matching holder. onBindViewHolder then checks the count again to cast the holder and call
 * its setData. The holders read mData by position, so the list passed to the constructor is the
 * state shared by all three steps.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.newslist.NewsListResEntity;
import com.neusoft.si.fp.chongqing.sjcj.util.TimeUtils;

import java.util.List;

public class TestAdapter extends MinCatRecycleView {
    /**
     * item显示类型
     */
    public static final int TYPE_NO_IMAGE = 0; //没有图片

    public static final int TYPE_ONE_IMAGE = 1; //一张图片

    public static final int TYPE_TWO_IMAGE = 2; //两张图片

    private List<NewsListResEntity> mData;
    private Context mContext;
    public TestAdapter(Context mContext, List<NewsListResEntity> data) {
        super(mContext);
        mData = data;
        this.mContext = mContext;
    }

    public static final int TYPE_THREE_IMAGE = 3; //三张图片

    /**
     * A holder is created for types 0, 1 and 3. Any other view type gets an empty holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //在这里进行任何的margin都不会起作用返回的布局必须和这个AllAdapter的parent的recyclerview然后设置Margin或者padding
        if (viewType == TYPE_NO_IMAGE) {
            View categoryHead = View.inflate(parent.getContext(), R.layout.item_no_img, null);
            return new NoImageHolder(categoryHead);
        } else if (viewType == TYPE_ONE_IMAGE) {
            View storeView = View.inflate(parent.getContext(), R.layout.item_one_img, null);
            return new RightImageHolder(storeView);
        } else if (viewType == TYPE_THREE_IMAGE) {
            View categoryGridview = View.inflate(parent.getContext(), R.layout.item_three_img, null);
            return new ThreeImageHolder(categoryGridview);
        } else {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A null or empty list returns here, before any index lookup.
        if(mData==null || mData.size() <=0) return;
        // These count checks must stay in step with getItemViewType, because each cast assumes the
        // holder was created for that same count. A count of 2, or one above 3, falls through and
        // leaves the plain placeholder holder unbound.
        if (mData.get(position).getIds().size()==0) {
            NoImageHolder noImageHolder = (NoImageHolder)holder;
            noImageHolder.setData(position);
        } else if(mData.get(position).getIds().size()==1) {
            RightImageHolder rightImageHolder = (RightImageHolder) holder;
            rightImageHolder.setData(position);
        } else if(mData.get(position).getIds().size()==3){
            ThreeImageHolder threeImageHolder = (ThreeImageHolder) holder;
            //三张图
            threeImageHolder.setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return mData != null? mData.size():0;
    }

    @Override
    public int getItemViewType(int position) {
       // Example: an item with one id returns TYPE_ONE_IMAGE, so onCreateViewHolder inflates
       // item_one_img inside a RightImageHolder.
       NewsListResEntity data = mData.get(position);
        if(data.getIds().size()==0){
            return TYPE_NO_IMAGE;
        }else if(data.getIds().size()==1){
            return TYPE_ONE_IMAGE;
        } else if(data.getIds().size()==2){
            return TYPE_TWO_IMAGE;
        } else if(data.getIds().size()==3){
            return TYPE_THREE_IMAGE;
        }

        return 5;
    }

    private class NoImageHolder extends RecyclerView.ViewHolder{
        public TextView tvTitle;
        public NoImageHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        /**
         * The title and the formatted creation time share one TextView, separated by four spaces.
         */
        public void setData(int position) {
            String title = mData.get(position).getTitleName();
            String time = TimeUtils.getFlowToTime(String.valueOf(mData.get(position).getCreateTime()));
            // Titles longer than 40 characters are cut to their first 40 and get "..." appended. A
            // 50-character title therefore shows characters 0 to 39, then "...", four spaces and
            // the time.
            if(title.length()>40){
                String substring = title.substring(0, 40) + "...    ";
                String number = substring + time ;
                tvTitle.setText(number);
            }else {
                tvTitle.setText(title+"    "+time);
            }

        }
    }

    private class RightImageHolder extends RecyclerView.ViewHolder{
        public TextView tv_image_one_title;
        public ImageView image_one;
        public RightImageHolder(View itemView) {
            super(itemView);
            tv_image_one_title = itemView.findViewById(R.id.tv_image_one_title);
            image_one = itemView.findViewById(R.id.image_one);
        }

        public void setData(int position) {
            // Only the first id is used, as the address Glide loads into image_one.
            String url = mData.get(position).getIds().get(0);
            Glide.with(mContext).load(url).into(image_one);
        }
    }

    private class ThreeImageHolder extends RecyclerView.ViewHolder{
        public ThreeImageHolder(View itemView) {
            super(itemView);
        }

        public void setData(int position) {
        }
    }

}
