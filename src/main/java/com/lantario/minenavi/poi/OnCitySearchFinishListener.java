/*
 * Callback that takes a city search's PoiRec list plus an int searchErrorNum.
 */
package com.lantario.minenavi.poi;

import java.util.List;

public interface OnCitySearchFinishListener {

    void citySearchFinish(List<PoiRec> recList, int searchErrorNum);

}
