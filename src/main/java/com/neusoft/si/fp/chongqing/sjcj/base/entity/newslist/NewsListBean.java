/*
 * News list reply: options holds the status code and data the news rows. Check options before
 * reading data; either may be null if the reply lacked it.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.entity.newslist;

import com.neusoft.si.fp.chongqing.sjcj.base.entity.HomePublicOptions;

import java.util.List;

public class NewsListBean {

    private HomePublicOptions options;
    private List<NewsListResEntity> data;

    public HomePublicOptions getOptions() {
        return options;
    }

    public void setOptions(HomePublicOptions options) {
        this.options = options;
    }

    public List<NewsListResEntity> getData() {
        return data;
    }

    public void setData(List<NewsListResEntity> data) {
        this.data = data;
    }
}
