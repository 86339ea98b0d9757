/*
 * Binds paged notice entities into RecyclerView rows. Each row shows a pinned marker driven by
 * topFlag, the title with a time string appended, and the time in its own view. setData reads pics
 * at the bound position. A click opens WebEditAct with the item id when getIsUrl is "0", or
 * PublicAct with the link URL otherwise, and tags the intent as coming from the notice list.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.noticelist.page.NoticeListPageResEntity;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.PublicAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.WebEditAct;
import com.neusoft.si.fp.chongqing.sjcj.util.TimeUtils;

import java.util.List;

public class NoticeListPageAdapter extends MinCatRecycleView {
    public final static String TAG = NoticeListPageAdapter.class.getSimpleName();
    private Context mContext;
    List<NoticeListPageResEntity> pics;

    public NoticeListPageAdapter(Context context, List<NoticeListPageResEntity> pic) {
        super(context);
        this.mContext = context;
        this.pics = pic;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching keeps the row's XML layout parameters and
        // leaves the attach to RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_notice_y, parent, false);
        return new QuestionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuestionViewHolder QuestionViewHolder = (QuestionViewHolder) viewHolder;
        QuestionViewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return pics != null ? pics.size() : 0;
    }

    /**
     * Passes its arguments straight through to CustomWebviewAct.startActivityWithActionBar.
     */
    private void setIntent(Context context, String name, String role, String type) {
        CustomWebviewAct.startActivityWithActionBar(context, name, role, type);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView title, time;
        public ImageView image;
        public RelativeLayout rl_item;
        /**
         * Marker shown for pinned notices. Its visibility is set in setData from topFlag.
         */
        private AppCompatImageView image_top;

        public QuestionViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            time = (TextView) v.findViewById(R.id.time);
            rl_item = (RelativeLayout) v.findViewById(R.id.rl_item);
            image_top = (AppCompatImageView) v.findViewById(R.id.image_top);
        }

        public void setData(final int position) {
            String str = pics.get(position).getTitleName();
            int topFlag = pics.get(position).getTopFlag();
            // A topFlag of 0 hides the marker and 1 shows it. Any other value leaves the
            // visibility as it was, which for a recycled holder is whatever the previous row set.
            if (topFlag==0){
                image_top.setVisibility(View.GONE);
            }else if (topFlag==1){
                image_top.setVisibility(View.VISIBLE);
            }
            String msec = TimeUtils.getFlowToTime(String.valueOf(pics.get(position).getCreateTime()));
            // getTitleName must not be null. Titles over 40 characters keep the first 40 plus
            // "...", so a 45-character title shows characters 0 to 39, "...    ", then the time.
            // The time view is written for every title.
            if (str.length() > 40) {
                String content = str.substring(0, 40) + "...    " + msec;
                title.setText(content);
                time.setText(msec);
            } else {
                title.setText(str + "    " + msec);
                time.setText(msec);
            }
            //点击跳转处理
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target class and extras are chosen when the row is clicked, from the
                    // entity at the position captured at bind time.
                    Intent intent = new Intent();
                    // Any isUrl value other than "0", including null, falls through to PublicAct
                    // with the link URL.
                    if ("0".equals(pics.get(position).getIsUrl())) {
                        intent.setClass(mContext, WebEditAct.class);
                        intent.putExtra("edit_webview_id", pics.get(position).getId());
                    } else {
                        intent.setClass(mContext, PublicAct.class);
                        intent.putExtra("web_url", pics.get(position).getLinkUrl());
                    }
                    // This marker value is "isFromNoticelist", while the news list uses
                    // "isFromNewsList" under the same key.
                    intent.putExtra("point_add", "isFromNoticelist");
                    mContext.startActivity(intent);
                }
            });
        }

    }
}
