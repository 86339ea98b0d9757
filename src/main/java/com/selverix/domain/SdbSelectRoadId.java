/*
 * Identifies a road by three ints, which set replaces together in one call.
 */
package com.selverix.domain;

// 道路ID
public class SdbSelectRoadId {
    public int id1;
    public int id2;
    public int id3;

    public void set(int id1, int id2, int id3) {
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
    }
}
