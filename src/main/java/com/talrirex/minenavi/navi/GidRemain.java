/*
 * Holds a remaining distance and time as public ints with getters.
 */
package com.talrirex.minenavi.navi;

public class GidRemain {

    public int dist;

    public int time;

    public int getDist() {
        return dist;
    }

    public int getTime() {
        return time;
    }
}
