/*
 * Binds a list of news entities into RecyclerView rows. Each row shows a pinned marker, a title
 * with a time string appended, and zero to three thumbnails picked by how many image URLs the
 * entity carries. onCreateViewHolder inflates the row, and onBindViewHolder hands the position to
 * QuestionViewHolder.setData, which reads mData at that position. A click on a row opens
 * WebEditAct with the item id or PublicAct with its link URL, depending on getIsUrl. mData is the
 * list object passed in, not a copy, so the row count follows that list.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.newslist.page.NewsListPageResEntity;
import com.neusoft.si.fp.chongqing.sjcj.ui.PublicAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.WebEditAct;
import com.neusoft.si.fp.chongqing.sjcj.util.TimeUtils;

import java.util.List;

public class NewsListPageAdapter extends MinCatRecycleView {
    public final static String TAG = NewsListPageAdapter.class.getSimpleName();
    private Context mContext;
    List<NewsListPageResEntity> mData;

    public NewsListPageAdapter(Context context, List<NewsListPageResEntity> data) {
        super(context);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the row's XML layout parameters
        // while leaving RecyclerView to attach the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_fp_news, parent, false);
        return new QuestionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuestionViewHolder QuestionViewHolder = (QuestionViewHolder) viewHolder;
        QuestionViewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mData != null ? mData.size() : 0;
    }


    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleName, time;
        public ImageView image;
        public RelativeLayout mRlItemClick;
        public LinearLayout mLinearThreeImage, mLinearTwoImage;
        public ImageView mImageThree01, mImageThree02, mImageThree03;
        public ImageView mImageTwo01, mImageTwo02,mImageTop;

        public QuestionViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
            mTitleName = (TextView) v.findViewById(R.id.title);
            time = (TextView) v.findViewById(R.id.time);
            mRlItemClick = (RelativeLayout) v.findViewById(R.id.rl_item);

            mLinearThreeImage = (LinearLayout) v.findViewById(R.id.linear_three_image);
            mLinearTwoImage = (LinearLayout) v.findViewById(R.id.linear_two_image);

            mImageThree01 = (ImageView) v.findViewById(R.id.image_three_01);
            mImageThree02 = (ImageView) v.findViewById(R.id.image_three_02);
            mImageThree03 = (ImageView) v.findViewById(R.id.image_three_03);

            mImageTwo01 = (ImageView) v.findViewById(R.id.image_two_01);
            mImageTwo02 = (ImageView) v.findViewById(R.id.image_two_02);

            mImageTop = (ImageView) v.findViewById(R.id.image_top);

        }

        /**
         * 设置数据
         *
         * @param position
         */
        public void setData(final int position) {
            // The title must not be null, because its length is read below.
            String str = mData.get(position).getTitleName();
            String msec = TimeUtils.getFlowToTime(String.valueOf(mData.get(position).getCreateTime()));
            // Only a topFlag of exactly 1 shows the marker. Both branches set the visibility, so a
            // recycled holder never keeps the previous row's marker state.
            if (mData.get(position).getTopFlag()==1){
                mImageTop.setVisibility(View.VISIBLE);
            }else {
                mImageTop.setVisibility(View.GONE);
            }
            // A 50-character title shows characters 0 to 39, then "...    " and the time. A title
            // of 40 characters or fewer is shown whole, followed by four spaces and the time.
            if (str.length() > 40) {
                String content = str.substring(0, 40) + "...    " + msec;
                mTitleName.setText(content);
            } else {
                mTitleName.setText(str + "    " + msec);
            }

            // ids must not be null. Every branch sets all three image containers, so a recycled
            // row never keeps a layout from an earlier item.
            List<String> ids = mData.get(position).getIds();
            if (ids.size() == 0) {
                image.setVisibility(View.GONE);
                mLinearTwoImage.setVisibility(View.GONE);
                mLinearThreeImage.setVisibility(View.GONE);
            } else if (ids.size() == 1) {
                // A single null entry is treated like an empty list, so no image slot is shown.
                if (ids.get(0)==null){
                    image.setVisibility(View.GONE);
                    mLinearTwoImage.setVisibility(View.GONE);
                    mLinearThreeImage.setVisibility(View.GONE);
                }else {
                    image.setVisibility(View.VISIBLE);
                    mLinearTwoImage.setVisibility(View.GONE);
                    mLinearThreeImage.setVisibility(View.GONE);

                    String url = ids.get(0);
                    Glide.with(mContext).load(url).into(image);
                }
            } else if (ids.size() == 2) {
                image.setVisibility(View.GONE);
                mLinearTwoImage.setVisibility(View.VISIBLE);
                mLinearThreeImage.setVisibility(View.GONE);
                Glide.with(mContext).load(ids.get(0)).into(mImageTwo01);
                Glide.with(mContext).load(ids.get(1)).into(mImageTwo02);
            } else if (ids.size() == 3) {
                image.setVisibility(View.GONE);
                mLinearTwoImage.setVisibility(View.GONE);
                mLinearThreeImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(ids.get(0)).into(mImageThree01);
                Glide.with(mContext).load(ids.get(1)).into(mImageThree02);
                Glide.with(mContext).load(ids.get(2)).into(mImageThree03);
            } else if (ids.size() > 3) {
                image.setVisibility(View.GONE);
                mLinearTwoImage.setVisibility(View.GONE);
                mLinearThreeImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(ids.get(0)).into(mImageThree01);
                Glide.with(mContext).load(ids.get(1)).into(mImageThree02);
                Glide.with(mContext).load(ids.get(2)).into(mImageThree03);
            }
            // The listener is replaced on every bind. It uses the position captured at bind time
            // to read mData when the row is clicked.
            mRlItemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // An isUrl of "0" opens WebEditAct with the item id. Any other value,
                    // including null, opens PublicAct with the link URL, because "0".equals(null)
                    // is false.
                    if ("0".equals(mData.get(position).getIsUrl())) {
                        intent.setClass(mContext, WebEditAct.class);
                        intent.putExtra("edit_webview_id", mData.get(position).getId());
                    } else {
                        intent.setClass(mContext, PublicAct.class);
                        intent.putExtra("web_url", mData.get(position).getLinkUrl());
                    }
                    // The "point_add" extra is set on both paths, and the value "isFromNewsList"
                    // marks the launch as coming from this list.
                    intent.putExtra("point_add", "isFromNewsList");
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
