/*
 * Interface of constants: string keys for a first and second point's id, name, coordinates and
 * address, guide coordinates and route or event values, plus integer codes for marker kinds,
 * searches and car-info results. Interface fields are implicitly public static final.
 */
package com.vallavia.maplib.engine.value;

public interface IConstants {

    // 传递marker数据的字段
    String POI_ID = "poi_id";
    String POI_NAME = "poi_name";
    String POI_LAT = "poi_lat";
    String POI_LON = "poi_lon";
    String POI_ADDRESS = "poi_address";

    String POI_NAME2 = "poi_name2";
    String POI_LAT2 = "poi_lat2";
    String POI_LON2 = "poi_lon2";
    String POI_ADDRESS2 = "poi_address2";

    String START_CAUL_ROUTE = "start_caul";
    String POI_LAT_GUIDE = "poi_lat_guide";
    String POI_LON_GUIDE = "poi_lon_guide";
    String TO_MX_PAGE = "to_mx_page";
    String AND_MARK_TYPE = "and_mark_type";
    String POI_LEVEL1 = "poi_level1";
    String POI_LEVEL2 = "poi_level2";

    // marker类型
    int MARKER_POINT = 114;
    int MARKER_LINE = 115;
    int MARKER_SURFACE = 116;
    int FIND_F_CODE = 150;
    int LOOK_F_LOGIN_CODE = 178;
    int FIND_START = 201;
    int FIND_END = 203;
    int FIND_LOCATION = 205;
    int OTHER_CITY_POI = 1010;

    //车的状态
    int ILLEGAL_ADD_CAR_INFO = 2102;
    int HAVA_CAR_INFO = 2103;
    int DONOT_HAVA_CAR_INFO = 2104;
    int SET_CAR_INFO = 2105;
    int SUCCESS_DELETE_CAR_INFO = 2106;
    int SUCCESS_ADD_CAR_INFO = 2101;
    String AddCarInfoBaseURL = "http://maps.example/lbsservice/";


    String EVENT_CODE = "event_code";
    String EVENT_POINT_COUNT = "event_point_count";
    String AND_ROUTE_CODE = "pass_code";
}
