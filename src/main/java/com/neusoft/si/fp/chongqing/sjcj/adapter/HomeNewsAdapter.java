/*
 * Shows news items in a RecyclerView. Each row shows the title, cut to 40 characters with the
 * formatted creation time appended, plus a pin mark when topFlag is 1. The image area is chosen by
 * how many picture URLs the item carries. Tapping a row opens WebEditAct with the item id when
 * isUrl is "0"; any other value opens PublicAct with the link URL. Both are tagged as coming from
 * news. Holders read mData by their bound position.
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
import com.neusoft.si.fp.chongqing.sjcj.base.entity.newslist.NewsListResEntity;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.PublicAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.WebEditAct;
import com.neusoft.si.fp.chongqing.sjcj.util.TimeUtils;

import java.util.List;

/**
 *  扶贫资讯适配器
 */
public class HomeNewsAdapter extends MinCatRecycleView {
    public static final String TAG = HomeNewsAdapter.class.getSimpleName();

    /**
     * Held by reference. getItemCount treats null as empty, but setData assumes the list and each
     * item's fields are non-null.
     */
    List<NewsListResEntity> mData;

    private Context mContext;

    /**
     * The picture list argument is the list of news entries shown as rows.
     */
    public HomeNewsAdapter(Context context, List<NewsListResEntity> pics) {
        super(context);
        mContext = context;
        mData = pics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false. This keeps the XML layout params
        // and leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_fp_news, parent, false);
        QuestionViewHolder questionViewHolder = new QuestionViewHolder(view);
        return questionViewHolder;
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates QuestionViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((QuestionViewHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Non-static inner class, so it can read the enclosing adapter's mData and mContext. Its view
     * lookups happen once, when it is created.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView mTitleName;
        public TextView time;
        public RelativeLayout mRlItemClick;
        public LinearLayout mLinearThreeImage;
        public LinearLayout mLinearTwoImage;
        public ImageView mImageThree01;
        public ImageView mImageThree02;
        public ImageView mImageThree03;
        public ImageView mImageTwo01;
        public ImageView mImageTwo02;
        public ImageView mImageTop;

        /**
         * Every id looked up here must exist in adapter_home_fp_news, or the matching field is
         * null and setData fails when it uses it.
         */
        public QuestionViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            mTitleName = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
            mRlItemClick = (RelativeLayout) view.findViewById(R.id.rl_item);
            mLinearThreeImage = (LinearLayout) view.findViewById(R.id.linear_three_image);
            mLinearTwoImage = (LinearLayout) view.findViewById(R.id.linear_two_image);
            mImageThree01 = (ImageView) view.findViewById(R.id.image_three_01);
            mImageThree02 = (ImageView) view.findViewById(R.id.image_three_02);
            mImageThree03 = (ImageView) view.findViewById(R.id.image_three_03);
            mImageTwo01 = (ImageView) view.findViewById(R.id.image_two_01);
            mImageTwo02 = (ImageView) view.findViewById(R.id.image_two_02);
            mImageTop = (ImageView) view.findViewById(R.id.image_top);
        }

        /**
         * Sets all visibility states on every bind, so a recycled holder never keeps the image
         * layout of a previous item.
         */
        public void setData(final int position) {
            String titleName = mData.get(position).getTitleName();
            // The numeric creation time is turned into a string before TimeUtils formats it for
            // display.
            String time = TimeUtils.getFlowToTime(String.valueOf(mData.get(position).getCreateTime()));
            // Any topFlag other than 1 hides the pin mark.
            if (mData.get(position).getTopFlag() == 1) {
                mImageTop.setVisibility(View.VISIBLE);
            } else {
                mImageTop.setVisibility(View.GONE);
            }
            // For example, a 50-character title keeps its first 40 characters, then "...", four
            // spaces and the time. A 30-character title is shown whole, followed by four spaces
            // and the time. The separate time view is not filled here.
            if (titleName.length() > 40) {
                titleName = titleName.substring(0, 40) + "...";
                titleName += "    " + time;
                mTitleName.setText(titleName);
            } else {
                mTitleName.setText(titleName + "    " + time);
            }
            // The list itself must be non-null. A null entry is only checked in the single-picture
            // case.
            List<String> pics = mData.get(position).getIds();
            // With no pictures, all three image areas are hidden and the row is text-only.
            if (pics.size() == 0) {
                image.setVisibility(View.GONE);
                mLinearTwoImage.setVisibility(View.GONE);
                mLinearThreeImage.setVisibility(View.GONE);
            } else if (pics.size() == 1) {
                // A single null URL is treated the same as no picture.
                if (pics.get(0) == null) {
                    image.setVisibility(View.GONE);
                    mLinearTwoImage.setVisibility(View.GONE);
                    mLinearThreeImage.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.VISIBLE);
                    mLinearTwoImage.setVisibility(View.GONE);
                    mLinearThreeImage.setVisibility(View.GONE);
                    String url = pics.get(0);
                    Glide.with(mContext).load(url).into(image);
                }
            } else if (pics.size() == 2) {
                // Two pictures use the two-image row and hide the others.
                image.setVisibility(View.GONE);
                mLinearTwoImage.setVisibility(View.VISIBLE);
                mLinearThreeImage.setVisibility(View.GONE);
                Glide.with(mContext).load(pics.get(0)).into(mImageTwo01);
                Glide.with(mContext).load(pics.get(1)).into(mImageTwo02);
            } else if (pics.size() == 3) {
                // Three pictures fill the three-image row.
                image.setVisibility(View.GONE);
                mLinearTwoImage.setVisibility(View.GONE);
                mLinearThreeImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(pics.get(0)).into(mImageThree01);
                Glide.with(mContext).load(pics.get(1)).into(mImageThree02);
                Glide.with(mContext).load(pics.get(2)).into(mImageThree03);
            } else if (pics.size() > 3) {
                image.setVisibility(View.GONE);
                mLinearTwoImage.setVisibility(View.GONE);
                mLinearThreeImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(pics.get(0)).into(mImageThree01);
                Glide.with(mContext).load(pics.get(1)).into(mImageThree02);
                Glide.with(mContext).load(pics.get(2)).into(mImageThree03);
            }
            // The listener is replaced on every bind and captures this bind's position. The item
            // at that position is read when the click happens.
            mRlItemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Only the exact string "0" opens the in-app page by id; null or any other
                    // value falls through to the link URL.
                    if ("0".equals(mData.get(position).getIsUrl())) {
                        intent.setClass(mContext, WebEditAct.class);
                        intent.putExtra("edit_webview_id", mData.get(position).getId());
                    } else {
                        intent.setClass(mContext, PublicAct.class);
                        intent.putExtra("web_url", mData.get(position).getLinkUrl());
                    }
                    // Both branches add the same source tag, so the target screen can tell that it
                    // was opened from the news list.
                    intent.putExtra("point_add", "isFromNews");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Opens a web page through CustomWebviewAct with an action-bar title and subtitle.
     */
    private void setIntent(Context mContext, String title, String linkURL, String subTitle) {
        CustomWebviewAct.startActivityWithActionBar(mContext, title, linkURL, subTitle);
    }
}
