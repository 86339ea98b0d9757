/*
 * Callback that takes a tips search's PoiRec list plus an int searchErrorNum.
 */
package com.lantario.minenavi.poi;

import java.util.List;

public interface OnTipsSearchFinishListener {

    void tipsSearchFinish(List<PoiRec> recList, int searchErrorNum);

}
