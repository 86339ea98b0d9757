/*
 * One banner slide: titleName and imageUrl are what is shown, while id, isUrl and linkUrl decide
 * what a tap opens. The class only stores values and makes no choice itself; isUrl is a string, so
 * the test against "0" is a string comparison, and id reads 0 until set.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.entity.banner;

/**
 * 轮播图：isUrl 为 "0" 时按 id 打开编辑内容，否则打开 linkUrl
 */
public class BannerResEntity {

    private long id;
    private String isUrl;
    private String linkUrl;
    private String titleName;
    private String imageUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
