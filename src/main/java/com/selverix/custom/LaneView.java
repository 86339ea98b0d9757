/*
 * Draws a row of lane arrow bitmaps with a vertical separator bitmap between neighbouring lanes.
 * setLaneData stores the lanes and the recommended lane kind, sets the lane count, then measures
 * and invalidates. onMeasure derives the width from the first direction bitmap, and onDraw lays
 * the lanes out left to right. mLaneNum gates drawing: setVisibility(GONE) zeroes it, so onDraw
 * draws nothing until setLaneData or a measure pass sets it again.
 */
package com.selverix.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selverix.domain.LaneData;

public class LaneView extends View{
	private LaneData[] mLaneDataArray;              // 进入路口的车道
	private Bitmap[] mBitmapDirArray = new Bitmap[DIR_MAX];  // 车道的箭头方向图片
	private Bitmap mBitmapVLine;                        // 车道的竖线图片
	/**
	 * Lane count. onDraw draws only when it is non-zero, so it acts as a switch as well as a
	 * count.
	 */
	private int mLaneNum;   
	private int mRecomLaneKind;   // 0:全显示, 1:直行, 2:调头, 3：左前方, 4:左侧, 5:左后方, 6:右前方, 7:右侧, 8:右后方
	
    
    /**
     * Size of the direction bitmap array; onMeasure and setLaneData read its first entry for the
     * lane width.
     */
    private static final int DIR_MAX = 12;
    private static final int PIC_WIDTH = 40;
    private static final int PIC_HEIGHT = 50;
    private static final int PADDING_WIDTH = 10;
    private static final int PADDINT_HEIGHT = 7;
    
    private static final String TAG = "LaneView";
    
	public LaneView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public LaneView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LaneView(Context context){
		super(context);
		init();
	}
	
	/******
	 * 初始化
	 */
	private void init(){
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int iWidth = 0;
		int iHeight = 60;

		// With no lanes the width stays 0 and the height stays 60. Otherwise each lane takes a
		// bitmap width plus padding, with double padding added at the ends; a 40-pixel bitmap and
		// 3 lanes give (40+10)*3+20 = 170.
		if ( mLaneDataArray != null && mLaneDataArray.length != 0 ) {
			mLaneNum = mLaneDataArray.length;
			iWidth = (mBitmapDirArray[0].getWidth()+PADDING_WIDTH)*mLaneNum + PADDING_WIDTH*2;

		}
		setMeasuredDimension(iWidth, iHeight);
		
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if ( mLaneDataArray == null || mLaneDataArray.length == 0 || mLaneNum == 0) {
			return;
		}
		Paint paint = new Paint();
		int iDir = 0;
		int iPosX = PADDING_WIDTH/2;
		int iPosY = PADDINT_HEIGHT;
		// Counts the arrows to show for each lane; each set direction flag adds one unless it
		// matches mRecomLaneKind.
		for (int i=0; i<mLaneDataArray.length; i++) {
			Bitmap[] bmp = new Bitmap[8];
			iDir = 0;
			if ( mLaneDataArray[i].isLeftAhead() && mRecomLaneKind != 3 ) {
				iDir++;
			}
			if ( mLaneDataArray[i].isLeft() && mRecomLaneKind != 4 ) {
				iDir++;
			}
			if ( mLaneDataArray[i].isLeftBehind() && mRecomLaneKind != 5 ) {
				iDir++;
			}
			if ( mLaneDataArray[i].isRightBehind() && mRecomLaneKind != 8 ) {
				iDir++;
			}
			if ( mLaneDataArray[i].isRight() && mRecomLaneKind != 7 ) {
				iDir++;
			}
			if ( mLaneDataArray[i].isRightAheand() && mRecomLaneKind != 6 ) {
				iDir++;
			}
			if ( mLaneDataArray[i].isStraight() && mRecomLaneKind != 1 ) {
				iDir++;
			}
			// Both branches of the conditional test kind != 2, so the U-turn arrow counts unless
			// the recommended kind is 2.
			if ( mLaneDataArray[i].isBehind() ) {
				if (mLaneDataArray[i].isLeftAhead() || mLaneDataArray[i].isLeft() ||mLaneDataArray[i].isLeftBehind() 
						|| mLaneDataArray[i].isStraight() ||mLaneDataArray[i].isRightBehind()  
				        || mLaneDataArray[i].isRight() ||mLaneDataArray[i].isRightAheand()
				        ? mRecomLaneKind != 2 : mRecomLaneKind != 2) {
					iDir++;	
				}
			}
			// A lane with no counted arrow still takes one slot, so every lane advances the
			// layout.
			if( iDir == 0 ){
				iDir++;
			}
			for (int j=0; j<iDir; j++) {
				// All arrows of one lane are drawn at the same position, stacked on top of each
				// other.
				canvas.drawBitmap(bmp[j], iPosX+PADDING_WIDTH, PADDINT_HEIGHT, paint);
			}
			iPosX += PADDING_WIDTH;
			if(iDir > 0){
				iPosX += bmp[0].getWidth();
				// Centres the separator against the arrow height; a 50-pixel arrow and a 30-pixel
				// line give (50-30)/2+7 = 17.
				iPosY = (bmp[0].getHeight() -mBitmapVLine.getHeight())/2 + PADDINT_HEIGHT;
			}
			// The separator goes only between lanes, not after the last one.
			if (i+1<mLaneDataArray.length) {
				canvas.drawBitmap(mBitmapVLine, iPosX + PADDING_WIDTH/2, iPosY, paint);
			}
			// Releases the per-lane bitmaps once they are drawn; null or already recycled entries
			// are skipped.
			for(int k=0; k<iDir; k++){
				if (bmp[k] != null && !bmp[k].isRecycled()) {
					bmp[k].recycle();
					bmp[k] = null;
				}
			}			
		}
		
	}



	/*****
	 * 设置是否可见，隐藏时清空车道数
	 */
	@Override
	public void setVisibility(int visibility) {
		// Zeroing the count makes onDraw return early while the view is gone.
		if (visibility == View.GONE) {
			mLaneNum = 0;
		}
		super.setVisibility(visibility);
	}
	
    /******
     * 车道信息
     * @param laneData 车道数据
     * @param recomLaneKind 推荐车道种类
     */
	public void setLaneData( LaneData[] laneData, int recomLaneKind ){
		mLaneDataArray = laneData;
		mRecomLaneKind = recomLaneKind;
		// laneData must be non-null, because its length is read here.
		mLaneNum = mLaneDataArray.length;
        // Uses the same width formula as onMeasure, then invalidates so onDraw uses the new lanes.
        LaneView.this.measure((mBitmapDirArray[0].getWidth()+PADDING_WIDTH)*mLaneNum + PADDING_WIDTH*2, 60);
		LaneView.this.invalidate();
	}

	
}
