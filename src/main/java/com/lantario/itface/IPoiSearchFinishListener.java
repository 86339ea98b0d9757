/*
 * Callback for a finished POI search, given a near flag and the result count.
 */
package com.lantario.itface;

public interface IPoiSearchFinishListener {
    void poiSearchFinish(boolean isNear, int resCount);
}
