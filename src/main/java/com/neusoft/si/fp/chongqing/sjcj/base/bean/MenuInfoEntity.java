/*
 * Serializable bean for one menu entry holding header code, id, name, title, url and two int
 * ordering fields, with plain getters and setters and no validation or defaults beyond null and 0.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.bean;

import java.io.Serializable;

/**
 * 登录返回的菜单，保存为 json（见 SpUtils.setMenuInfo）。equals 为对象相等，Set 中保留每一个副本。
 */
public class MenuInfoEntity implements Serializable {

    /**
     * Accessor names set the bean property names; under Jackson's default naming, getHeader_code
     * maps to the key header_code, so renaming it would change saved JSON.
     */
    private String header_code;
    private String id;
    private String name;
    private String title;
    private String url;
    /**
     * This is separate from sortCode, and an unset value reads as 0.
     */
    private int orderNum;
    /** 二级菜单页面内的排序 */
    private int sortCode;

    public String getHeader_code() {
        return header_code;
    }

    public void setHeader_code(String header_code) {
        this.header_code = header_code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getSortCode() {
        return sortCode;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }
}
