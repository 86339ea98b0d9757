/*
 * One news row: id, titleName, createTime, topFlag, isUrl and linkUrl describe the article and
 * pick what a tap opens, and ids lists its image addresses. Everything is stored and returned as
 * set, except that getIds swaps a null list for a fresh empty one.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.entity.newslist;

import java.util.ArrayList;
import java.util.List;

/**
 * 扶贫要闻：isUrl 为 "0" 时按 id 打开编辑内容，否则打开 linkUrl；createTime 为毫秒时间戳
 */
public class NewsListResEntity {

    private long id;
    private String titleName;
    private long createTime;
    /**
     * An int whose meaning is left to the callers; it reads 0 when the reply omits it.
     */
    private int topFlag;
    private String isUrl;
    private String linkUrl;
    /** 图片地址 */
    private List<String> ids;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public String getIsUrl() {
        return isUrl;
    }

    public void setIsUrl(String isUrl) {
        this.isUrl = isUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * 没有图片时为空列表，不为 null
     */
    public List<String> getIds() {
        // The empty list is not stored, so items added to it are lost and each call on a null
        // field returns a new list.
        return ids == null ? new ArrayList<String>() : ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
