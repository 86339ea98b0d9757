/*
 * Holds a title, a remaining distance, a maximum distance and a bitmap as public fields with
 * matching getters.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Bitmap;

public class GidDFM {
    public String title;

    public int restDist;

    public int maxDist;

    public Bitmap dfmBmp;

    public Bitmap getDfmBmp() {
        return dfmBmp;
    }

    public int getMaxDist() {
        return maxDist;
    }

    public int getRestDist() {
        return restDist;
    }

    public String getTitle() {
        return title;
    }
}
