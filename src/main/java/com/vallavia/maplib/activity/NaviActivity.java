package com.vallavia.maplib.activity;

/**
 * 导航页(后台定位通知的入口)
 */
public class NaviActivity extends BaseActivty {
}
