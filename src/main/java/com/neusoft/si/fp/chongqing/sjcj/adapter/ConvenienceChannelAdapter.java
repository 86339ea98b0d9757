/*
 * Lists convenience-channel records. Each row shows the record's image name as text and loads its
 * image URL into the icon with Glide. The constructor takes a raw List, so its elements must be
 * Zr04Bean objects for rows to bind.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.obj.Zr04Bean;

import java.util.List;

/**
 * 便民渠道 适配器
 *
 */
public class ConvenienceChannelAdapter extends BaseQuickAdapter<Zr04Bean, BaseViewHolder> {

    private List<Zr04Bean> mList;

    /**
     * Passes the list to BaseQuickAdapter, which drives the row count and binding. It also keeps
     * the same reference in mList.
     */
    public ConvenienceChannelAdapter(List data) {
        super(R.layout.item_convenience, data);
        this.mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Zr04Bean item) {
        helper.setText(R.id.tv_desc, item.getIMGNAME());
        AppCompatImageView img_img = (AppCompatImageView) helper.getView(R.id.image);
        // The same placeholder drawable is shown while loading, when the URL is null, and when the
        // load fails.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.img_zhan)
                .fallback(R.drawable.img_zhan)
                .error(R.drawable.img_zhan);
        // mContext is the context field inherited from BaseQuickAdapter. The request is tied to
        // that context's lifecycle.
        Glide.with(this.mContext).load(item.getIMGURL()).apply(options).into(img_img);
    }
}
