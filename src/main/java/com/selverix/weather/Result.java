/*
 * One forecast entry whose list of Weather_data days is returned live, so fromJson appends each
 * day through the getter.
 */
package com.selverix.weather;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个城市的天气预报
 */
public class Result {
    private List<Weather_data> weather_data = new ArrayList<Weather_data>();

    public List<Weather_data> getWeather_data() {
        return weather_data;
    }
}
