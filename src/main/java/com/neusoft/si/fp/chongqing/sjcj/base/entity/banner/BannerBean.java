/*
 * Banner reply: options carries the status code and data the banner rows. Read options before
 * data; with code 6 there is no further data, and either field stays null if never set.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.entity.banner;

import com.neusoft.si.fp.chongqing.sjcj.base.entity.HomePublicOptions;

import java.util.List;

public class BannerBean {

    private HomePublicOptions options;
    private List<BannerResEntity> data;

    public HomePublicOptions getOptions() {
        return options;
    }

    public void setOptions(HomePublicOptions options) {
        this.options = options;
    }

    public List<BannerResEntity> getData() {
        return data;
    }

    public void setData(List<BannerResEntity> data) {
        this.data = data;
    }
}
