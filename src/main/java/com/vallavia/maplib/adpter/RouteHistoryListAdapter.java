/*
 * Lists time strings and reports row taps by position. Each row view gets the adapter itself as
 * its click listener when it is created. onBindViewHolder stores the row's position in the view
 * tag, and onClick reads it back to tell the listener which entry was tapped.
 */
package com.vallavia.maplib.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavia.maplib.R;

import java.util.List;

public class RouteHistoryListAdapter extends RecyclerView.Adapter<RouteHistoryListAdapter.TextHolder> implements View.OnClickListener {
    private Context mContext;
    private List<String> mTimeList;
    private RouteHistoryListAdapter.OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener = null;

    public RouteHistoryListAdapter(Context context, List<String> times) {
        mContext = context;
        mTimeList = times;
    }

    @NonNull
    @Override
    public RouteHistoryListAdapter.TextHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the context given to the constructor. One listener instance, this adapter,
        // serves every row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_route_history_recycleview_item, viewGroup, false);
        view.setOnClickListener(this);
        RouteHistoryListAdapter.TextHolder holder = new RouteHistoryListAdapter.TextHolder(view);
        return holder;
    }

    //通过接口回调来实现RecyclerView的点击事件
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    //调用这个方法，设置监听
    public void setOnItemClickListener(RouteHistoryListAdapter.OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.mOnRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    //条目点击时回调监听
    @Override
    public void onClick(View v) {

        if (mOnRecyclerViewItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnRecyclerViewItemClickListener.onItemClick(v, Integer.parseInt(v.getTag().toString()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RouteHistoryListAdapter.TextHolder textHolder, int i) {
        textHolder.bindText(mTimeList.get(i));
        // The tag is rewritten on every bind, so a recycled view reports the position it shows
        // now, not the one it was created for.
        textHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        // The size is read directly, so the list passed to the constructor must not be null.
        return mTimeList.size();
    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        public TextHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.item_time);
        }

        public void bindText(String Text) {
            mTextView.setText(Text);
        }
    }
}
