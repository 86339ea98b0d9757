package com.talrirex.minenavi.search.poi;

/**
 * 检索分页配置
 */
public class BaseOption {
    /** 每页条数 */
    public int pageSize = 10;
    /** 页码，从0开始 */
    public int pageIndex = 0;
}
