/*
 * Renders the NaviMagView image onto its own surface and registers itself as the holder callback.
 * surfaceCreated allocates a bitmap the size of the view and posts a draw message. updateMagView
 * draws through the handler, while showMagView draws at once on the calling thread. drawMagView
 * locks the canvas, refills and draws the bitmap, and posts the canvas in finally.
 * surfaceDestroyed drops the bitmap, so later draws skip the image until the surface is created
 * again.
 */
package com.selverix.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selverix.common.CLog;
import com.selverix.jni.NaviMagView;

/****************
 * 放大图VIEW
 *
 */
public class MagViewSurface extends SurfaceView implements SurfaceHolder.Callback{

    private static final String TAG = "MagViewSurface";
    /**
     * Message code that the handler maps to drawMagView.
     */
    protected final static int DRAW_MAG_VIEW = 1;
	private Bitmap mMagBmp;
	private SurfaceHolder mSfHolder;
	
	public SurfaceHolder getSfHolder() {
		return mSfHolder;
	}
	
	/**************************
	 * 构造函数
	 * @param context
	 */
	public MagViewSurface(Context context) {
		super(context);
		setHolder();
	}
	/**************************
	 * 构造函数
	 * @param context
	 */
	public MagViewSurface(Context context, AttributeSet attrs) {		
		super(context, attrs);
		setHolder();
	}
	/***
	 * 构造函数
	 * @param context
	 */
	public MagViewSurface(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setHolder();
	}
	
	private void setHolder(){
		mSfHolder = this.getHolder();
		mSfHolder.addCallback(this);
	}
	
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the view.
     */
    private Handler mHandler = new Handler() {  
        @Override
        public void handleMessage(Message msg) {  
            switch (msg.what) {  
            case DRAW_MAG_VIEW:  
            	drawMagView();
                break; 
            }  
        };  
    }; 
    
    private void drawMagView(){
    	// Nothing is locked or drawn until NaviMagView reports it is ready.
    	if (!NaviMagView.getInstance().isReady(false)) {
			return;
		}
    	Canvas canvas = null;  
        try {  
        	synchronized (mSfHolder) {  
                //锁定整个Canvas，在内存获得canvas  
                canvas = mSfHolder.lockCanvas(); 
                // The bitmap is null before surfaceCreated and after surfaceDestroyed; the locked
                // canvas is then posted without the image.
                if (mMagBmp != null) {
        			NaviMagView.getInstance().getBitmap(mMagBmp);
        			canvas.drawBitmap(mMagBmp, 0, 0, null);
				}
                
        	}
        }catch (Exception e) {
			e.printStackTrace();
		}finally {
			// Unlocks only when lockCanvas returned a canvas, including after an exception during
			// drawing.
			if (canvas != null) {
				mSfHolder.unlockCanvasAndPost(canvas); 
			}
		}
        
    }
    
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		CLog.i(TAG, "surfaceCreated");
		// Keeps an existing bitmap; its size is taken from the view when the surface is first
		// created.
		if (mMagBmp == null) {
			mMagBmp = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.RGB_565);
		}
		
		updateMagView();
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		CLog.i(TAG, "surfaceChanged");
		
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		CLog.i(TAG, "surfaceDestroyed");
		if (mMagBmp != null) {
			mMagBmp = null;
		}
	}
	
	public void updateMagView(){
		Message msg = Message.obtain();  
        msg.what = DRAW_MAG_VIEW;  
        mHandler.sendMessage(msg);	
	}
	
	public void showMagView(){
		drawMagView();
	}
	
	

	
	
	

}
