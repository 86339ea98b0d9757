package com.neusoft.si.j2jlib.status;

/**
 * Bar visibility modes. The last value restores both bars.
 */
public enum BarHide {
    FLAG_HIDE_STATUS_BAR,   //隐藏状态栏
    FLAG_HIDE_NAVIGATION_BAR,   //隐藏导航栏
    FLAG_HIDE_BAR,    //隐藏状态栏和导航栏
    FLAG_SHOW_BAR   //显示状态栏和导航栏
}
