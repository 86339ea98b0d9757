/*
 * Mutable bean for one grid menu cell: a name, a url string, a permission string, an icon drawable
 * id, a sort key and a count, each with a getter and setter.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.bean;

/**
 * 工作台的一个菜单格子
 */
public class MenuX {

    private String menuName;
    private String urlArray;
    private String permission;
    /** 图标的 drawable 资源 id */
    private int menuDrawable;
    /**
     * An unset value reads as 0, the same as an explicit 0.
     */
    private int sortCode;
    /** 待办数量 */
    private int count;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getUrlArray() {
        return urlArray;
    }

    public void setUrlArray(String urlArray) {
        this.urlArray = urlArray;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public int getMenuDrawable() {
        return menuDrawable;
    }

    public void setMenuDrawable(int menuDrawable) {
        this.menuDrawable = menuDrawable;
    }

    public int getSortCode() {
        return sortCode;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
