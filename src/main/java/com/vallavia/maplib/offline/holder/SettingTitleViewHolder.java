/*
 * Renders a settings row with a title, an optional subtitle, an on/off switch and a divider line.
 * bindItem reads each of these from a SettingTitle and sets the text, visibility and switch state
 * on views found once in the constructor.
 */
package com.vallavia.maplib.offline.holder;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.offline.SettingTitle;
import com.vallavia.maplib.offline.Visitable;
import com.vallavia.maplib.utils.ValueUtil;

/**
 * Description : 设置样式的Item ViewHolder
 */
public class SettingTitleViewHolder extends  BetterViewHolder {

    private TextView titleText ;
    private Switch aSwitch;
    private TextView subTitle;
    private View line;

    public SettingTitleViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.title);
        subTitle = itemView.findViewById(R.id.subTitle);
        aSwitch = itemView.findViewById(R.id.switchButton);
        line = itemView.findViewById(R.id.line);
    }

    @Override
    public void bindItem(Visitable item) {
        SettingTitle settingTitle = (SettingTitle) item;
        titleText.setText(settingTitle.title);
        // The subtitle is hidden with GONE rather than INVISIBLE, so the row gives up its space
        // when ValueUtil.isStringValid rejects the text.
        if(ValueUtil.isStringValid(settingTitle.subTitle)){
            subTitle.setText(settingTitle.subTitle);
            subTitle.setVisibility(View.VISIBLE);
        }else{
            subTitle.setVisibility(View.GONE);
        }
        // The checked state is set before the listener below, so binding does not call this item's
        // listener, and any listener left from an earlier bind is cleared first.
        aSwitch.setOnCheckedChangeListener(null);
        if(settingTitle.switchState){
            aSwitch.setChecked(true);
        }else{
            aSwitch.setChecked(false);
        }
        // A null listener leaves the switch with none, because the one from any earlier bind was
        // cleared above.
        if(settingTitle.listener != null){
            aSwitch.setOnCheckedChangeListener(settingTitle.listener);
        }
        // The divider shows only when showMore is true; GONE removes its height from the row.
        if(settingTitle.showMore){
            line.setVisibility(View.VISIBLE);
        }else{
            line.setVisibility(View.GONE);
        }
    }
}
