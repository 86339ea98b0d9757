/*
 * Binds menu entries to agent_item rows in a BaseQuickAdapter list. Each row shows the entry's
 * title as text and an icon that NameToDrawable looks up from the entry's name. The base adapter
 * holds the list passed in, and it calls convert once for each row it binds.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoEntity;
import com.neusoft.si.fp.chongqing.sjcj.util.NameToDrawable;

import java.util.List;

/**
 * 公共 适配器
 *
 */
public class AgentAdapter extends BaseQuickAdapter<MenuInfoEntity, BaseViewHolder> {

    public AgentAdapter(List<MenuInfoEntity> data) {
        super(R.layout.agent_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuInfoEntity item) {
        TextView tv_desc = helper.getView(R.id.tv_desc);
        AppCompatImageView img_img = (AppCompatImageView) helper.getView(R.id.image);
        tv_desc.setText(item.getTitle());
        // The icon is chosen by the entry's name, not its title, so a title can change without
        // changing its icon.
        img_img.setImageResource(NameToDrawable.getDrawable(item.getName()));
    }
}
