/*
 * Sorts mark ids into three kinds by numeric range around two thresholds.
 */
package com.vallavia.maplib.utils;

public class MarkConfig {
    static public int MAP_LOCATION_MARK = 10000;
    static public int POI_MARK = 20000;

    public enum MarkType {
        common, map_location, poi;
    }

    /**
     * Bounds are exclusive: 10001 to 19999 is map_location, above 20000 is poi, and 10000, 20000
     * and below are common.
     */
    static public MarkType getMarkType(int id) {
        if (id > MarkConfig.MAP_LOCATION_MARK && id < MarkConfig.POI_MARK) {
            return MarkType.map_location;
        } else if (id > MarkConfig.POI_MARK) {
            return MarkType.poi;
        } else {
            return MarkType.common;
        }
    }
}
