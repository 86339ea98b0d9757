/*
 * Callback that receives the PoiRec list from an around search.
 */
package com.lantario.minenavi.poi;

import java.util.List;

public interface OnAroundSearchFinishListener {

    void aroundSearchFinish(List<PoiRec> recList);

}
