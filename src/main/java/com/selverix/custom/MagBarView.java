/*
 * Draws a vertical distance bar. onDraw picks a background and foreground bitmap pair by maximum
 * distance (300, 500 or 1000). drawBar paints the full background, then the foreground from the
 * top down to a height proportional to the remaining distance, and draws the car bitmap at that
 * edge. setDist stores both distances and triggers a redraw.
 */
package com.selverix.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/****************
 * 放大图距离条VIEW
 *
 */
public class MagBarView extends View{

	private Bitmap mBackGround300;
	private Bitmap mForeGround300;
	private Bitmap mBackGround500;
	private Bitmap mForeGround500;	
	private Bitmap mBackGround1000;
	private Bitmap mForeGround1000;	
	
	private Bitmap mCarBmp;
	
	/**
	 * Chooses which bitmap pair onDraw uses; 300 until setDist changes it.
	 */
	private int mMaxDist = 300;
	private int mRestDist = 0;
	
	public MagBarView(Context context) {
		super(context);
		initMagBar();
	}

	public MagBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMagBar();
	}

	public MagBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initMagBar();
	}
	
	private void initMagBar(){
	}

	public void setDist(int iMaxD, int iRestD){
		mMaxDist = iMaxD;
		mRestDist = iRestD;
		MagBarView.this.invalidate();
	}
	
	
	
	private void drawBar(Canvas canvas, Paint paint, Bitmap bmpBackGround, Bitmap bmpForeGround){
		int iHeight = 0;
		int iTop = 0; 
		int iBottom = 0;
		int iRight = bmpForeGround.getWidth();
		canvas.drawBitmap(bmpBackGround, 0, 0, paint);
		iHeight = bmpBackGround.getHeight();
		// Scales the remaining distance to pixels; a remaining distance of 150 with a maximum of
		// 300 on a 200-pixel bar gives a bottom of 100.
		iBottom = mRestDist*iHeight/mMaxDist;
		Rect rect = new Rect(0, iTop, iRight, iBottom);
		// The same rectangle is used as source and destination, so the foreground pixels keep
		// their position and are only cut off below iBottom.
		canvas.drawBitmap(bmpForeGround, rect, rect, paint);
		canvas.drawBitmap(mCarBmp, 0, iBottom, paint);	
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		// A maximum of 0 is replaced by 500 before the division in drawBar.
		if(mMaxDist == 0){
			mMaxDist = 500;
		}
		if (mMaxDist ==300) {
			drawBar(canvas, paint, mBackGround300, mForeGround300);
		}else if (mMaxDist ==500) {
			drawBar(canvas, paint, mBackGround500, mForeGround500);
		}else if (mMaxDist ==1000) {
			drawBar(canvas, paint, mBackGround1000, mForeGround1000);
		}
		
	}

	
	
	

}
