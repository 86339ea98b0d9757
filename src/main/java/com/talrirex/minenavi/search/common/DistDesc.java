/*
 * Plain holder of a district's code, name and position, filled field by field.
 */
package com.talrirex.minenavi.search.common;

import com.talrirex.minenavi.common.GeoPoint;

/**
 * 行政区
 */
public class DistDesc {
    public String code;
    public String name;
    public GeoPoint pos;
}
