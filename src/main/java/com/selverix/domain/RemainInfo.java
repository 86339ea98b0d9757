/*
 * Holds a remaining distance and a remaining time split into hours, minutes and seconds, all as
 * public longs.
 */
package com.selverix.domain;

// 剩余距离及时间
public class RemainInfo {
    public long dist;
    public long hour;
    public long minute;
    public long second;
}
