/*
 * One stretch of route points that share a single traffic state. Both fields are public and
 * unchecked.
 */
package com.talrirex.minenavi.common;

import java.util.List;

/**
 * 同一路况的一段路线点
 */
public class JamPath {
    public List<GeoPoint> paths;
    /** 路况：0畅通，1缓行，2拥堵 */
    public int jam;

    public JamPath(List<GeoPoint> paths, int jam) {
        this.paths = paths;
        this.jam = jam;
    }
}
