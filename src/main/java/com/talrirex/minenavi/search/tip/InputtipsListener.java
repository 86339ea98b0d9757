package com.talrirex.minenavi.search.tip;

import com.talrirex.minenavi.search.common.PoiItem;

import java.util.List;

/**
 * 推荐结果的监听
 */
public interface InputtipsListener {
    /**
     * 推荐信息回调
     * @param poiItems 返回的推荐点list
     * @param rCode 返回的错误码
     */
    void onGetInputtips(List<PoiItem> poiItems,int rCode);
}
