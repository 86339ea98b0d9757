/*
 * Shows notices in a RecyclerView. Each row has a title, cut to 40 characters with the formatted
 * creation time appended, the time in its own view, and a pin mark driven by topFlag. Tapping a
 * row opens WebEditAct with the notice id when isUrl is "0", otherwise PublicAct with the link
 * URL, tagged as coming from notices. Holders read the list by their bound position.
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
import com.neusoft.si.fp.chongqing.sjcj.base.entity.noticelist.NoticeListResEntity;
import com.neusoft.si.fp.chongqing.sjcj.ui.PublicAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.WebEditAct;
import com.neusoft.si.fp.chongqing.sjcj.util.TimeUtils;

import java.util.List;

/**
 * 通知通告适配器
 */
public class HomeNoticeAdapter extends MinCatRecycleView {
    public static final String TAG = HomeNoticeAdapter.class.getSimpleName();

    /**
     * Despite its name, this holds notice entries, not pictures. It is kept by reference from the
     * constructor.
     */
    List<NoticeListResEntity> pics;

    private Context mContext;

    public HomeNoticeAdapter(Context context, List<NoticeListResEntity> pics) {
        super(context);
        mContext = context;
        this.pics = pics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView adds it and the XML layout
        // params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_notice_y, parent, false);
        QuestionViewHolder questionViewHolder = new QuestionViewHolder(view);
        return questionViewHolder;
    }

    /**
     * The cast is valid because onCreateViewHolder only creates QuestionViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((QuestionViewHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return pics != null ? pics.size() : 0;
    }

    /**
     * Inner class so that it can read the adapter's pics and mContext. Views are looked up once
     * per holder.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView time;
        public RelativeLayout rl_item;
        private AppCompatImageView image_top;

        public QuestionViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            image_top = (AppCompatImageView) view.findViewById(R.id.image_top);
        }

        public void setData(final int position) {
            String titleName = pics.get(position).getTitleName();
            int topFlag = pics.get(position).getTopFlag();
            // 0 hides the pin mark and 1 shows it. Any other value leaves the visibility as the
            // previous bind left it on a recycled holder.
            if (topFlag == 0) {
                image_top.setVisibility(View.GONE);
            } else if (topFlag == 1) {
                image_top.setVisibility(View.VISIBLE);
            }
            // The creation time is passed to TimeUtils as a string for formatting.
            String time = TimeUtils.getFlowToTime(String.valueOf(pics.get(position).getCreateTime()));

            // For example, a 45-character title shows its first 40 characters, "...", four spaces
            // and the time. Both branches also write the time into the separate time view.
            if (titleName.length() > 40) {
                titleName = titleName.substring(0, 40) + "...";
                titleName += "    " + time;
                title.setText(titleName);
                this.time.setText(time);
            } else {
                title.setText(titleName + "    " + time);
                this.time.setText(time);
            }

            // Rebinding replaces the listener, which captures this bind's position.
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Only "0" opens the in-app page by id; anything else, including null, opens
                    // the link URL.
                    if ("0".equals(pics.get(position).getIsUrl())) {
                        intent.setClass(mContext, WebEditAct.class);
                        intent.putExtra("edit_webview_id", pics.get(position).getId());
                    } else {
                        intent.setClass(mContext, PublicAct.class);
                        intent.putExtra("web_url", pics.get(position).getLinkUrl());
                    }
                    // The source tag differs from the news list's, so the target screen can tell
                    // which list opened it.
                    intent.putExtra("point_add", "isFromNotice");
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
