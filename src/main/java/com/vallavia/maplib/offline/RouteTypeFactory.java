/*
 * Visitor that maps each list item class to an int view type through overloads. onCreateViewHolder
 * then builds the holder for that type.
 */
package com.vallavia.maplib.offline;

import android.view.View;

import com.vallavia.maplib.offline.holder.BetterViewHolder;

public interface RouteTypeFactory {
    /**
     * 下载列表
     */
    int type(DownloadBeanList downloadBeanList);

    /**
     * 正在下载列表
     */
    int type(ManageDowningBeanList manageDowningBeanList);

    /**
     * 下载完成列表
     */
    int type(ManageFinishBeanList manageFinishBeanList);

    /**
     * 普通标题
     */
    int type(CommonTitle commonTitle);

    /**
     * 设置条目列表
     */
    int type(SettingTitle settingTitle);

    /**
     * Builds the holder for a view type that one of the type overloads returned.
     */
    BetterViewHolder onCreateViewHolder(View v, int viewType);
}
