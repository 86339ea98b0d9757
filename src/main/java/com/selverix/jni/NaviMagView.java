/*
 * Handles the magnified view. Native methods create its surface, report readiness and copy the
 * image into a caller's Bitmap. A static notify method passes update events to the one registered
 * listener.
 */
package com.selverix.jni;

import android.graphics.Bitmap;
import android.util.Log;

import com.lantario.itface.IMagViewUpdateListener;

/**
 * 导航类
 */
public class NaviMagView {
	private static NaviMagView mInstance;
	private static final String TAG = "NaviMagView";
	private static IMagViewUpdateListener mMagViewUpdateListener;

	private NaviMagView() {
	}

	public synchronized static NaviMagView getInstance() {
		if (mInstance == null) {
			mInstance = new NaviMagView();
		}
		return mInstance;
	}

	// 放大图更新
	public void registerMagViewUpdate(IMagViewUpdateListener magViewUpdateListener) {
		// Only one listener is kept; the field is static, so a new registration replaces the old
		// one for all callers.
		mMagViewUpdateListener = magViewUpdateListener;
	}
	public void unregisterMagViewUpdate() {
		mMagViewUpdateListener = null;
	}

	/**
	 * 放大图更新通知
	 */
    public static void MagViewUpdateNotify() {
		Log.i(TAG, "MagViewUpdateNotify");
		// Logs every call; after unregisterMagViewUpdate, or before any registration, the event is
		// dropped.
		if (mMagViewUpdateListener != null) {
			mMagViewUpdateListener.MagViewUpdate();
		}
	}
	

	// MagView
	public native void createSurface(int width, int height);
	public native boolean isReady(boolean isFull);
	public native void setDpi(int dpi);
	public native String getTitle();
	public native void getBitmap(Bitmap bitmap);
	public native boolean isSameMag();
	// MagView
	public native int getRestDist();//剩余里程
	public native int getMaxDist();//最大距离
	
	
}
