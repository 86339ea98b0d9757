/*
 * An immutable northing and easting pair in meters that converts both ways with the engine's
 * ImplProjectedMeters. The engine's fields are read directly, and getImpl builds a new engine
 * value on each call, northing first.
 */
package com.talrirex.lantario.geometry;

import com.lantario.minemapsdk.geometry.ImplProjectedMeters;

/**
 * 墨卡托投影坐标（米）
 */
public class ProjectedMeters {
    private final double northing;
    private final double easting;

    public ProjectedMeters(double northing, double easting) {
        this.northing = northing;
        this.easting = easting;
    }

    public ProjectedMeters(ImplProjectedMeters impl) {
        this(impl.northing, impl.easting);
    }

    public double getNorthing() {
        return northing;
    }

    public double getEasting() {
        return easting;
    }

    public ImplProjectedMeters getImpl() {
        return new ImplProjectedMeters(northing, easting);
    }
}
