/*
 * Callback that receives a list of DBCity records.
 */
package com.lantario.minenavi.offline;

import java.util.List;

public interface OnCityListListener {
    void cityListInfo(List<DBCity> cityList);
}
