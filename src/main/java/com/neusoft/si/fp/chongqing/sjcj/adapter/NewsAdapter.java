/*
 * Shows news or notice entries from a list of ResData in a RecyclerView built on
 * MinCatRecycleView. onCreateViewHolder inflates adapter_news into a QuestionViewHolder. Its
 * setData builds the title with a formatted time, loads an optional image with Glide and, on tap,
 * opens PublicAct with the entry's URL.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.mainhome.response.ResData;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.PublicAct;
import com.neusoft.si.fp.chongqing.sjcj.util.TimeUtils;

import java.util.List;

/**
 * 要闻/通知公告 - 适配器
 */
public class NewsAdapter extends MinCatRecycleView {
    public static final String TAG = NewsAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    List<ResData> pics;


    public NewsAdapter(Context context, List<ResData> pics) {
        super(context);
        this.mContext = context;
        this.pics = pics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout params declared on the XML root are not
        // generated for the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_news, null, (false));
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        viewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return pics != null ? pics.size() : 0;
    }

    /**
     * Looks up its four child views once at construction; setData reads the adapter's pics list by
     * position.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView time;
        public RelativeLayout rl_item;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            rl_item = itemView.findViewById(R.id.rl_item);
        }

        public void setData(final int position) {
            String IMGNAME = pics.get(position).getIMGNAME();
            // The time text is TimeUtils.getFlowToTime applied to AAR024 turned into a String. It
            // is used both in the title and in the separate time view.
            String time = TimeUtils.getFlowToTime(String.valueOf(pics.get(position).getAAR024()));
            // Titles over 40 characters keep their first 40, then "..." and the time. Shorter
            // titles get the time after four spaces. The separate time view is written for every
            // title.
            if (IMGNAME.length() > 40) {
                // IMGNAME must be non-null because length() is called on it. For example, a
                // 45-character title keeps characters 0 to 39 before the "..." and the time.
                IMGNAME = IMGNAME.substring(0, 40) + "...    " + time;
                title.setText(IMGNAME);
                this.time.setText(time);
            } else {
                title.setText(IMGNAME + "    " + time);
                this.time.setText(time);
            }
            String imageUrl = pics.get(position).getImageUrl();
            // TextUtils.isEmpty already treats null as empty, so a null or empty URL hides the
            // image with GONE, and a non-empty one is loaded by Glide.
            if (!TextUtils.isEmpty(imageUrl)&&imageUrl!=null){
                image.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(pics.get(position).getImageUrl()).into(image);
            }else{
                image.setVisibility(View.GONE);
            }
            // The tap opens PublicAct with the entry's URL under the "web_url" extra, using the
            // position captured when the row was bound.
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PublicAct.class);
                    intent.putExtra("web_url", pics.get(position).getURL());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Opens CustomWebviewAct with a title, URL and element id through its static starter.
     */
    private void setIntent(Context context, String title, String url, String forEleId) {

        CustomWebviewAct.startActivityWithActionBar(context, title, url, forEleId);

    }
}
