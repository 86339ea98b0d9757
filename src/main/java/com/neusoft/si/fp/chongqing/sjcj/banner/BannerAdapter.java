/*
 * Abstract banner adapter that supplies an item count and a view for each position; title and
 * description default to empty, and concrete subclasses must implement onClick.
 */
package com.neusoft.si.fp.chongqing.sjcj.banner;

import android.view.View;

/**
 * Banner适配器
 * 提供获取标题和描述文字的方法
 * getBannerTitle
 * getBannerDes
 */
public abstract class BannerAdapter implements View.OnClickListener {
    public abstract int getCount();

    public String getBannerTitle(int position) {
        return "";
    }

    public String getBannerDes(int position) {
        return "";
    }

    public abstract View getView(int position, View contentView);
}
