/*
 * Interface fields are implicitly public static final, so these string keys for marker data and
 * integer codes for marker kinds and lookups are read directly.
 */
package com.vallavia.maplib.engine.value;

public interface Constant {
    // 传递marker数据的字段
    String POI_NAME = "poi_name";
    String POI_LAT = "poi_lat";
    String POI_LON = "poi_lon";
    String POI_ADDRESS = "poi_address";
    String TO_MX_PAGE = "to_mx_page";
    String AND_MARK_TYPE = "and_mark_type";
    // marker类型
    int MARKER_POINT = 114;
    int MARKER_LINE = 115;
    int MARKER_SURFACE = 116;
    int FIND_F_CODE = 150;
    int LOOK_F_LOGIN_CODE = 178;
    int FIND_START = 201;
    int FIND_END = 203;
    int FIND_LOCATION = 205;


}
