/*
 * Holds a count for one city, identified by its code and name; the class has no logic.
 */
package com.selverix.domain;

public class SdbPoiNumRec {

    public int cityCode;

    public String cityName;

    public int count;
}
