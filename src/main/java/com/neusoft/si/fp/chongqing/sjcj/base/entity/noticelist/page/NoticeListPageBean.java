/*
 * Paged notice reply: options carries the status code, with 6 meaning no more data, and data holds
 * the rows of this page, typed as the paged notice row subclass.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.entity.noticelist.page;

import com.neusoft.si.fp.chongqing.sjcj.base.entity.HomePublicOptions;

import java.util.List;

public class NoticeListPageBean {

    private HomePublicOptions options;
    private List<NoticeListPageResEntity> data;

    public HomePublicOptions getOptions() {
        return options;
    }

    public void setOptions(HomePublicOptions options) {
        this.options = options;
    }

    public List<NoticeListPageResEntity> getData() {
        return data;
    }

    public void setData(List<NoticeListPageResEntity> data) {
        this.data = data;
    }
}
