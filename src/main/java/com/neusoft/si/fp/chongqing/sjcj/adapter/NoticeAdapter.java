/*
 * Binds ResData notices into RecyclerView rows, each showing a title with a time string appended
 * and the time alone in a second view. onBindViewHolder passes the position to
 * QuestionViewHolder.setData, which reads mNoticeList at that position. Clicking a row opens
 * PublicAct with the notice's URL.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.mainhome.response.ResData;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.PublicAct;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.TimeUtils;

import java.util.List;

public class NoticeAdapter extends MinCatRecycleView {
    public final static String TAG = NoticeAdapter.class.getSimpleName();
    private Context mContext;
    List<ResData> mNoticeList;

    public NoticeAdapter(Context context, List<ResData> noticeList) {
        super(context);
        this.mContext = context;
        this.mNoticeList = noticeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's XML layout attributes are not applied, so
        // the view gets default parameters when RecyclerView attaches it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_notice_x, null, false);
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
        return mNoticeList != null ? mNoticeList.size() : 0;
    }

    /**
     * Forwards its arguments unchanged to CustomWebviewAct.startActivityWithActionBar.
     */
    private void setIntent(Context context, String name, String role, String type) {
        CustomWebviewAct.startActivityWithActionBar(context, name, role, type);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView title, time;
        public ImageView image_card;
        public RelativeLayout rl_item;

        public QuestionViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            time = (TextView) v.findViewById(R.id.time);
            rl_item = (RelativeLayout) v.findViewById(R.id.rl_item);
        }

        public void setData(final int position) {
            // getIMGNAME must not return null, because its length is read below.
            final String str = mNoticeList.get(position).getIMGNAME();
            String msec = TimeUtils.getFlowToTime(String.valueOf(mNoticeList.get(position).getAAR024()));
            // Names over 40 characters keep the first 40 plus "...", then the time. The separate
            // time view is written in both branches.
            if (str.length() > 40) {
                String content = str.substring(0, 40) + "...    " + msec;
                title.setText(content);
                time.setText(msec);
            } else {
                title.setText(str + "    " + msec);
                time.setText(msec);
            }
            // The listener is set again on every bind and reads mNoticeList at the position
            // captured when the row was bound.
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PublicAct.class);
                    // Logs the URL before launching, which lets the address opened for a row be
                    // checked in the log.
                    LogUtils.i(TAG, "URL地址:" + mNoticeList.get(position).getURL());
                    // The "web_url" key is the same one the news and notice list adapters use when
                    // they open PublicAct.
                    intent.putExtra("web_url", mNoticeList.get(position).getURL());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
