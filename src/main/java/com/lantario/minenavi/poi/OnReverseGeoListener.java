/*
 * Callback that receives a single ReverseGeo result.
 */
package com.lantario.minenavi.poi;

public interface OnReverseGeoListener {
    void reverseGeoInfo(ReverseGeo reverseGeo);
}
