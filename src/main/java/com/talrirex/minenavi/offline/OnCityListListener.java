/*
 * Receives the converted city list. MineNaviOffline passes null when the engine's list is null or
 * empty.
 */
package com.talrirex.minenavi.offline;

import java.util.List;

public interface OnCityListListener {
    void onCityListInfo(List<DBCity> datas);
}
