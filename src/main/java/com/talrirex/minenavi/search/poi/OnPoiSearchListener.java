package com.talrirex.minenavi.search.poi;

/**
 * OnPoiSearchListener.
 */
public interface OnPoiSearchListener {

    /**
     * be invoked when POI search finished.
     * @param poiResult POI search Result, may be null when have error.
     * @param errorCode error code.
     */
    void onPoiSearched(PoiResult poiResult, int errorCode);
}
