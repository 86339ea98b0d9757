/*
 * Holds a list of GPS satellites supplied from outside and requests a redraw whenever the list
 * changes. Drawing is handed to View's onDraw, and size changes go to View's handler without extra
 * work.
 */
package com.selverix.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.GpsSatellite;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class SatelliteMap extends View {
    private List<GpsSatellite> mGpsSatelliteList;
    public SatelliteMap(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public SatelliteMap(Context context) {
        super(context);
    }
    public SatelliteMap(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        new Paint();
    }

    /**
     * Keeps the caller's list reference and invalidates, so the next onDraw runs after each
     * update.
     */
    public void setGpsSatellite(List<GpsSatellite> gpsSatelliteList)
    {
        mGpsSatelliteList = gpsSatelliteList;
        invalidate();
    }
}
