/*
 * Serialises any Map to a JSON string with fastjson's JSON.toJSONString.
 */
package com.vallavia.maplib.utils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class JsonUtil {

    public static String parseMapToJson(Map map) {
        return JSON.toJSONString(map);
    }
}
