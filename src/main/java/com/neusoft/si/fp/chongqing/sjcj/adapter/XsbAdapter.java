/*
 * Presents menu entries as a numbered list, and tapping a row opens the in-app web view for that
 * entry. onCreateViewHolder inflates the one adapter_xsb row type for every position, and
 * onBindViewHolder passes the position to the holder. QuestionViewHolder.setData then fills the
 * row and wires its click to setIntent.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoEntity;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.TitleToDrawable;

import java.util.List;

public class XsbAdapter extends MinCatRecycleView {
    private List<MenuInfoEntity> mLists;
    private Context mContext;
    public static final String TAG = XsbAdapter.class.getSimpleName();
    public XsbAdapter(Context context, List<MenuInfoEntity> lists) {
        super(context);
        mContext = context;
        mLists  = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_* attributes on the row's root element are
        // not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_xsb,null,false);
        QuestionViewHolder viewHolder = new QuestionViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        viewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mLists != null ?mLists.size():0;
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder{
        public AppCompatImageView icon_image;
        public TextView tv_number; //序号为list的位置序号
        public TextView tv_title;
        private RelativeLayout rl_contain;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            icon_image = itemView.findViewById(R.id.icon_image);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_title = itemView.findViewById(R.id.tv_title);
            rl_contain = itemView.findViewById(R.id.rl_contain);
        }

        /**
         * The shown number is the position plus one, so the first entry reads 1. The icon comes
         * from TitleToDrawable using the entry's title.
         */
        public void setData(final int postion) {
           final MenuInfoEntity entity = mLists.get(postion);
            tv_title.setText(entity.getTitle());
            tv_number.setText(postion+1+"");
            icon_image.setImageResource(TitleToDrawable.getDrawable(entity.getTitle()));
            // The listener captures the entity from this bind, so a recycled row opens whichever
            // entry it was bound to most recently.
            rl_contain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target address is a fixed service base path with the entity's url
                    // appended. It is logged, then passed along with the title and name to the web
                    // view screen.
                    LogUtils.i(TAG, "url:http://service.example:32301/ywgz/cpad/html/"+entity.getUrl());
                    setIntent(mContext,"http://service.example:32301/ywgz/cpad/html/"+entity.getUrl(),entity.getTitle(),entity.getName());
                }
            });

        }
    }

    /**
     * Forwards to CustomWebviewAct.startActivityWithActionBar with the same four arguments.
     */
    private void setIntent(Context context,String url,String title ,String name){
        CustomWebviewAct.startActivityWithActionBar(context, url,title,name);
    }
}
