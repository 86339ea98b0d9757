/*
 * Paged news reply: options carries the status code, where 6 signals no more data, and data holds
 * this page's rows, typed as the paged subclass of the news row.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.entity.newslist.page;

import com.neusoft.si.fp.chongqing.sjcj.base.entity.HomePublicOptions;

import java.util.List;

public class NewsListPageBean {

    private HomePublicOptions options;
    private List<NewsListPageResEntity> data;

    public HomePublicOptions getOptions() {
        return options;
    }

    public void setOptions(HomePublicOptions options) {
        this.options = options;
    }

    public List<NewsListPageResEntity> getData() {
        return data;
    }

    public void setData(List<NewsListPageResEntity> data) {
        this.data = data;
    }
}
