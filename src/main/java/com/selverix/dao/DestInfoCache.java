/*
 * Holds one process-wide set of 201 DestInfo slots, created on the first getInstance call and each
 * set up with init(). save copies a value into an existing slot. read returns a new DestInfo
 * filled from the slot, so callers never hold the cached object itself.
 */
package com.selverix.dao;

import com.selverix.domain.DestInfo;

public class DestInfoCache {
    private DestInfo mDestInfoArray[];
    private static DestInfoCache mInstance;

    private DestInfoCache() {
        mDestInfoArray = new DestInfo[201];
        for (int i = 0; i < 201; i++) {
            mDestInfoArray[i] = new DestInfo();
            mDestInfoArray[i].init();
        }
    }

    public static DestInfoCache getInstance() {
        if (mInstance == null) {
            mInstance = new DestInfoCache();
        }
        return mInstance;
    }

    public void save(int idx, DestInfo info) {
        mDestInfoArray[idx].copy(info);
    }

    public DestInfo read(int idx) {
        DestInfo info = new DestInfo();
        info.copy(mDestInfoArray[idx]);
        return info;
    }
}
