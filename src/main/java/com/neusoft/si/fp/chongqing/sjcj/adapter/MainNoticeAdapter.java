/*
 * Adapts a list of NoticeBean items for the latest-notices list, showing only each notice's title
 * in the act_main_notice_item layout.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.NoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面最新公告列表适配器
 */

public class MainNoticeAdapter extends BaseAdapter {
    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument, which is kept as given.
     */
    private List<NoticeBean> list = new ArrayList<>();

    public MainNoticeAdapter(Context context, List<NoticeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        // A row is inflated only when no view is offered for reuse. Its title view is stored as
        // the view's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.act_main_notice_item, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.notice_title = (TextView) convertView.findViewById(R.id.notice_title);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        childViewHolder.notice_title.setText(list.get(position).getNoticeTitle());
        return convertView;
    }

    /**
     * Holds the looked-up child views of one row; only notice_title is assigned and used.
     */
    private class ChildViewHolder {
        public TextView notice_title;
        public TextView noticeDate;
    }


}
