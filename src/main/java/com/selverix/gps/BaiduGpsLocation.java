/*
 * Keeps a Context given at construction and a listener set afterwards; no method in the class
 * reads either field.
 */
package com.selverix.gps;

import android.content.Context;

import com.lantario.itface.IBaiduGpsInfoListener;

public class BaiduGpsLocation {
    private static final String TAG = "BaiduGpsLocation";
    private IBaiduGpsInfoListener mIBaiduGpsInfoListener;
    private Context mContext;

    /**
     * Each call replaces the previous listener; passing null clears it.
     */
    public void setBaiduGpsInfoListener(IBaiduGpsInfoListener iBaiduGpsInfoListener) {
        this.mIBaiduGpsInfoListener = iBaiduGpsInfoListener;
    }

    public BaiduGpsLocation() {
    }

    public BaiduGpsLocation(Context context) {
        this.mContext = context;
    }

    private void initLocation() {
    }
}
