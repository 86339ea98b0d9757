/*
 * A traffic segment. tmc_sts holds one of the four status codes 0–3, and dist_precent is a float
 * with no range enforced. Both start at 0, which means unknown status.
 */
package com.selverix.domain;

public class SdbCusTmcSegment {

    public static final int TMC_ROAD_STS_UNKOWN = 0;
    public static final int TMC_ROAD_STS_THROUGH = 1;
    public static final int TMC_ROAD_STS_CONGESTION = 2;
    public static final int TMC_ROAD_STS_SEVERE_CONGESTION = 3;

    public int tmc_sts;

    public float dist_precent;
}
