/*
 * Notice list reply: options holds the status code and data the notice rows. Either field is null
 * when absent, so check options first before using data.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.entity.noticelist;

import com.neusoft.si.fp.chongqing.sjcj.base.entity.HomePublicOptions;

import java.util.List;

public class NoticeListBean {

    private HomePublicOptions options;
    private List<NoticeListResEntity> data;

    public HomePublicOptions getOptions() {
        return options;
    }

    public void setOptions(HomePublicOptions options) {
        this.options = options;
    }

    public List<NoticeListResEntity> getData() {
        return data;
    }

    public void setData(List<NoticeListResEntity> data) {
        this.data = data;
    }
}
