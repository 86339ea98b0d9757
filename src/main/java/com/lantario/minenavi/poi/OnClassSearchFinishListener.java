/*
 * Callback that receives the PoiRec list from a class search.
 */
package com.lantario.minenavi.poi;

import java.util.List;

public interface OnClassSearchFinishListener {

    void classSearchFinish(List<PoiRec> recList);

}
