/*
 * Shows a single title line: the constructor finds the title TextView once, and bindItem copies
 * the item's title into it.
 */
package com.vallavia.maplib.offline.holder;

import android.view.View;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.offline.CommonTitle;
import com.vallavia.maplib.offline.Visitable;

/**
 * Description : 通用标题样式的Item ViewHolder
 */
public class CommonTitleViewHolder extends  BetterViewHolder {

    private TextView titleText ;

    public CommonTitleViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.title);
    }

    @Override
    public void bindItem(Visitable item) {
        // The raw BetterViewHolder type lets any Visitable through, so an item that is not a
        // CommonTitle fails this cast with ClassCastException.
        CommonTitle commonTitle = (CommonTitle) item;
        titleText.setText(commonTitle.title);
    }
}
