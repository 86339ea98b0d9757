/*
 * Plain, mutable data for one settings row: title, subtitle, "more" flag, switch state and
 * checked-change listener. Its type() call returns the view type that the factory assigns to
 * SettingTitle.
 */
package com.vallavia.maplib.offline;

import android.widget.CompoundButton;

/**
 * 设置界面标题条目
 */
public class SettingTitle implements Visitable {

    public String title;
    public boolean showMore;
    public CompoundButton.OnCheckedChangeListener listener;
    public String subTitle;
    public boolean switchState;

    /**
     * connectMode is the subtitle. switchState stays false.
     */
    public SettingTitle(String title, String connectMode, boolean showMore, CompoundButton.OnCheckedChangeListener listener) {
        this.title = title;
        this.subTitle = connectMode;
        this.showMore = showMore;
        this.listener = listener;
    }

    /**
     * Same as the four-argument form, but it also sets the switch state at creation.
     */
    public SettingTitle(String title, String connectMode, boolean showMore, boolean switchState, CompoundButton.OnCheckedChangeListener listener) {
        this.title = title;
        this.subTitle = connectMode;
        this.showMore = showMore;
        this.listener = listener;
        this.switchState = switchState;
    }
    /**
     * Only stores the new checked state on the item and updates no view.
     */
    public void setSwitchState(boolean isChecked){
        this.switchState = isChecked;
    }

    @Override
    public int type(RouteTypeFactory typeFactory) {

        // this has static type SettingTitle, so the SettingTitle overload of type is chosen at
        // compile time.
        return typeFactory.type(this);
    }
}
