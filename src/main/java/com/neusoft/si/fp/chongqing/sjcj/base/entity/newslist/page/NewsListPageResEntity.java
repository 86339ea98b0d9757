package com.neusoft.si.fp.chongqing.sjcj.base.entity.newslist.page;

import com.neusoft.si.fp.chongqing.sjcj.base.entity.newslist.NewsListResEntity;

/**
 * 扶贫要闻（分页）：与 NewsListResEntity 同一行
 */
public class NewsListPageResEntity extends NewsListResEntity {
}
