/*
 * Process-wide holder of one menu id: getInstance always returns the same object, and the value
 * stays null until setMenuId is called.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.util;

/**
 * 当前打开的菜单 id，请求时作为 menuid 头带上
 */
public class ParamsUtil {

    private static final ParamsUtil INSTANCE = new ParamsUtil();

    private String menuId;

    private ParamsUtil() {
    }

    public static ParamsUtil getInstance() {
        return INSTANCE;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
}
