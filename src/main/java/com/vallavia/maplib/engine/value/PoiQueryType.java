package com.vallavia.maplib.engine.value;

/**
 * POI查询类别
 */
public class PoiQueryType {
    //银行
    public static final int 银行 = 0x55;
    //加油站
    public static final int 加油站 = 0x6;
    //超市
    public static final int 超市 = 0X71;
    //美食
    public static final int 美食 = 0x2e;
    //全部住宿
    public static final int 全部住宿 = 0x3a;
}
