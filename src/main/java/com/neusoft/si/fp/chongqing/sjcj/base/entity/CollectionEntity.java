/*
 * Holds one collection menu entry with the same three strings as the archive and leader entries:
 * name, url and permissions, stored without checks. Auth carries a list of these.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.entity;

/**
 * 采集菜单
 */
public class CollectionEntity {

    private String menuName;
    private String url;
    private String permissions;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }
}
