package com.neusoft.si.fp.chongqing.sjcj.base.entity.noticelist.page;

import com.neusoft.si.fp.chongqing.sjcj.base.entity.noticelist.NoticeListResEntity;

/**
 * 公示公告（分页）：与 NoticeListResEntity 同一行
 */
public class NoticeListPageResEntity extends NoticeListResEntity {
}
