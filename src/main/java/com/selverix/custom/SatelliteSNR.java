/*
 * A custom View that draws one satellite's signal strength as a vertical bar over a gray
 * background, with the SNR value in the middle and the PRN number underneath. setSatellite stores
 * the satellite and calls invalidate, which leads to onDraw. onDraw clamps SNR to 50 and fills
 * that fraction of the bar area from the bottom. The bar is blue if the satellite is used in the
 * fix and brown otherwise.
 */
package com.selverix.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.GpsSatellite;
import android.util.AttributeSet;
import android.view.View;

import com.navigator.navi.R;

public class SatelliteSNR extends View {
	private GpsSatellite mSatellite;
	 private Paint mPaint;
	
	
	
	public SatelliteSNR(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint = new Paint();
	}
	
	public SatelliteSNR(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
	}
	
	public SatelliteSNR(Context context) {
		super(context);
		mPaint = new Paint();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int viewLeft = getLeft();
		int viewTop = getTop();
		int viewRight = getRight();
		// The bottom 50 px stay free for the PRN label, which is drawn at viewHeight + 15.
		int viewBottom = getBottom()-50;
		int viewWidth = viewRight- viewLeft;
		int viewHeight = viewBottom - viewTop;
		// The rect is in the view's own coordinates and stops 10 px short of the right edge. For a
		// 60x250 view it is 0,0 to 50,200.
		RectF rect = new RectF(0, 0, viewWidth-10, viewHeight);
		
        Paint paint = new Paint();
        mPaint.setColor(Color.GRAY);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, mPaint);
		
		
		// With no satellite set, only the gray background is drawn.
		if( mSatellite == null )
			return;
		
		float snr = mSatellite.getSnr();
		float prn = mSatellite.getPrn();
		mSatellite.hasEphemeris();
		boolean used = mSatellite.usedInFix();
		

		
        // An SNR of 25 with viewHeight 200 gives a snrHeight of 100.
        if( snr > 50 )
        	snr = 50;
        float snrHeight = (snr / 50)*viewHeight;
        
    	RectF rectSsr = new RectF(rect);
    	// Moving top down by the empty share makes the bar grow up from the bottom edge.
    	rectSsr.top += viewHeight - snrHeight; 
        paint.setColor( 0xFFE87400 );
        
        // set color according to snr
		if (snr<= 0)
			paint.setColor(Color.GRAY);
        else if (snr <= 10)
			paint.setColor(Color.RED);
		else if (snr <= 20)
			paint.setColor(Color.YELLOW);
		else
			paint.setColor(Color.GREEN);
        
        if (used) 
        paint.setColor(getResources().getColor(R.color.gps_blue));
        else paint.setColor(getResources().getColor(R.color.gps_brownness));
        
    	canvas.drawRect(rectSsr, paint);
        
		paint.setTextSize(20);
		paint.setColor(Color.RED);
		float startX= 0.0f;
		 // The integer division centers the text by assuming about 15 px per digit. For a width of
		 // 60 and SNR 35 this gives (60-30)/2 = 15.
		 startX = (snr<10? (viewWidth-15)/2 : (viewWidth-30)/2);
    	canvas.drawText(String.valueOf((int)snr), startX, viewHeight/2, paint);
    	
    	 startX = (prn<10?(viewWidth-15)/2 : (viewWidth-30)/2);
    	paint.setTextSize(20);
		paint.setColor(Color.WHITE);
    	canvas.drawText(String.valueOf((int)prn), startX, viewHeight+15, paint);
	}
	
	
	/**
	 * A null argument is accepted, and the next draw then shows only the background.
	 */
	public void setSatellite( GpsSatellite sattellite )
	{
		mSatellite = sattellite;	
		invalidate();
	}
}
