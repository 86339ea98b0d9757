/*
 * Holds one notice's title and date, both kept as plain strings exactly as set, with no parsing,
 * formatting or null checks.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.bean;

public class NoticeBean {

    private String noticeTitle;
    private String noticeDate;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeDate() {
        return noticeDate;
    }

    public void setNoticeDate(String noticeDate) {
        this.noticeDate = noticeDate;
    }
}
