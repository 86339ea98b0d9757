/*
 * Holds one TMC bar section: an int status and a float percent.
 */
package com.talrirex.minenavi.navi;

public class TmcBarSection {
    public int tmcStatus;

    public float percent;

    public float getPercent() {
        return percent;
    }

    public int getTmcStatus() {
        return tmcStatus;
    }
}
