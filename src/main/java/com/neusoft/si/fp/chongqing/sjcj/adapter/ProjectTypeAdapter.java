/*
 * Binds a list of project-type entries into a quick-adapter list, one agent_item row each, showing
 * a caption beside a circular picture.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.obj.ProjectTypeResponse;

import java.util.List;

public class ProjectTypeAdapter extends BaseQuickAdapter<ProjectTypeResponse.Xf18ListBean, BaseViewHolder> {
    public ProjectTypeAdapter(List<ProjectTypeResponse.Xf18ListBean> result) {
        super(R.layout.agent_item, result);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectTypeResponse.Xf18ListBean item) {
        TextView textView = helper.getView(R.id.tv_desc);
        AppCompatImageView imageView = helper.getView(R.id.image);
        textView.setText(item.getXfa141());
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.err_route)
                .error(R.mipmap.err_route);
        Glide.with(mContext).load(item.getImgUrl()).apply(options).into(imageView);
    }
}
