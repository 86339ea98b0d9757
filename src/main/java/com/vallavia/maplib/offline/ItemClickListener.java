package com.vallavia.maplib.offline;

/**
 * 点击父子条目收缩扩展监听
 */

public interface ItemClickListener {
    //点击展开孩子
    void onExpandChildren(OfflinDownItem offlinDownItem);

    //点击收回孩子
    void onHideChildren(OfflinDownItem offlinDownItem);
}
