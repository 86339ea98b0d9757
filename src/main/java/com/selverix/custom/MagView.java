/*
 * Shows a single RGB_565 bitmap, sized from Depot's magnifier dimensions when the view is built.
 * NaviMagView refills the bitmap on every onDraw before it is drawn at the origin. showMagView
 * only invalidates, so the refresh happens on the next draw pass.
 */
package com.selverix.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.selverix.common.Depot;
import com.selverix.jni.NaviMagView;

/****************
 * 放大图VIEW
 *
 */
public class MagView extends View{

    private static final String TAG = "MagView";
	private Bitmap mMagBmp;
	/**************************
	 * 构造函数
	 * @param context
	 */
	public MagView(Context context) {
		super(context);
		init(context);
	}
	/**************************
	 * 构造函数
	 * @param context
	 */
	public MagView(Context context, AttributeSet attrs) {		
		super(context, attrs);
		init(context);
	}
	/***
	 * 构造函数
	 * @param context
	 */
	public MagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context){
		mMagBmp = null;
		mMagBmp = Bitmap.createBitmap(Depot.getInstance().getMagWidth(), Depot.getInstance().getMagHeight(), Bitmap.Config.RGB_565);
		
	   
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Skips the refill and the draw while the view is not VISIBLE.
		if (this.getVisibility() != View.VISIBLE) {
			return;
		}
		// Fills mMagBmp in place before it is drawn, so each draw shows the current image.
		NaviMagView.getInstance().getBitmap(mMagBmp);
		canvas.drawBitmap(mMagBmp, 0, 0, null);		

		
	}
	
	public void showMagView(){

        MagView.this.invalidate();
	}
	
	

	
	
	

}
