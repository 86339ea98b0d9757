/*
 * Integer traffic-state codes: 0 is unknown, and 1 to 3 rise from clear road to severe congestion.
 */
package com.lantario.minenavi.gid;

public class TmcStatus {
	//TMC状态
    public static final int CUS_TMC_STATUS_UNKNOW = 0;          //未知
    public static final int CUS_TMC_STATUS_THROUGH = 1;          //路面畅通
    public static final int CUS_TMC_STATUS_CONGESTION = 2;          //路面拥堵
    public static final int CUS_TMC_STATUS_SEVERE_CONGESTION = 3;           //路面严重拥堵
}
