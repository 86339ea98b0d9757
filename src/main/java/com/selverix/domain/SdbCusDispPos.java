/*
 * A display point with a traffic state and a pass direction. The constructor creates a new
 * position and sets both codes to 0, which means unknown traffic and passage in both directions.
 */
package com.selverix.domain;

public class SdbCusDispPos {
    /**
     * tmcKind takes the TMC_STS values 0–3 and passDir takes the ROAD_PASS_DIR values 0–3. Because
     * the two sets share the same numbers, the field a value sits in decides its meaning.
     */
    public static final int TMC_STS_UNKOWN = 0;
    public static final int TMC_STS_THROUGH = 1;
    public static final int TMC_STS_CONGESTION = 2;
    public static final int TMC_STS_SEVERE_CONGESTION = 3;
    public static final int ROAD_PASS_DIR_BOTH = 0;
    public static final int ROAD_PASS_DIR_ORDER = 1;
    public static final int ROAD_PASS_DIR_REVERSE = 2;
    public static final int ROAD_PASS_DIR_FORBID = 3;

    public GeoLocation pos;
    public int tmcKind;
    public int passDir;

    public SdbCusDispPos() {
        pos = new GeoLocation();
        tmcKind = TMC_STS_UNKOWN;
        passDir = ROAD_PASS_DIR_BOTH;

    }
}
