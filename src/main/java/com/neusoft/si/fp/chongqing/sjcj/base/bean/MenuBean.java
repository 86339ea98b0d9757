/*
 * Serializable holder for one menu entry: its display name, icon, page path and the permission key
 * that decides whether the entry is shown.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.bean;

import java.io.Serializable;

/**
 * 手机厅菜单
 */

public class MenuBean implements Serializable {

    //菜单名称
    private String menuName;
    // 菜单图标
    private int menuDrawle;
    // 菜单URL
    private String urlArray;
    // 菜单权限
    private String permission;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    /**
     * The int is a drawable resource id, since WorkMenu fills it from R.drawable constants.
     */
    public int getMenuDrawle() {
        return menuDrawle;
    }

    public void setMenuDrawle(int menuDrawle) {
        this.menuDrawle = menuDrawle;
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
}
