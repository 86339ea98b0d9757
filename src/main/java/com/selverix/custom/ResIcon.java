/*
 * Draws a POI icon: onDraw asks NaviMap to fill a 24x24 ARGB_8888 bitmap for the current kind code
 * and image kind, then draws it at the view origin. setResKind changes both values and triggers a
 * redraw.
 */
package com.selverix.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.selverix.common.CLog;
import com.selverix.jni.NaviMap;

public class ResIcon extends View {
    private final static String TAG = "ResIcon";
    private int mPoiKindCode = 0;
    private int mImgKind = 0xff;
    private Bitmap mBitmap = null;
    public ResIcon(Context context){
        super(context);
    }

    /**
     * Only this constructor sets default kinds and allocates the bitmap. Views built with the
     * other constructors keep a null bitmap and fall back to View's drawing.
     */
    public ResIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPoiKindCode = 0x840;
        mImgKind = 2;
        mBitmap = Bitmap.createBitmap(24,24, Bitmap.Config.ARGB_8888);
    }

    public ResIcon(Context context, AttributeSet attrs, int defaultStype){
        super(context, attrs, defaultStype);
    }
    public void setResKind(int poiKindCode, int imgKind) {
        mPoiKindCode = poiKindCode;
        mImgKind = imgKind;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A kind code of 0, an image kind of 0xff or a missing bitmap means there is nothing to
        // fetch.
        if(mPoiKindCode == 0 || mImgKind == 0xff || mBitmap == null) {
            super.onDraw(canvas);
            return;
        }
        // This kind code is replaced before the lookup, and the replacement is kept for later
        // draws.
        if (mPoiKindCode == 0x6840) {
            mPoiKindCode = 0x5020;
        }
        // The bitmap is refilled with the background color on each draw, before the native call
        // writes the icon.
        mBitmap.eraseColor(0x25282F);
        NaviMap.getInstance().getPoiIconBitmap(mPoiKindCode, mImgKind, mBitmap);
        if(mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0,null);
        } else {
            CLog.i(TAG,"mBitmap = null!!");
        }
    }
}
