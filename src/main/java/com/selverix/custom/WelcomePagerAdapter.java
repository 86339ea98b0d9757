/*
 * Builds four ImageViews for the welcome pages. The first two are plain. The third calls
 * welcomeClose on the current listener when clicked. The fourth has a transparent background. The
 * listener is read at click time, so it can be set at any point after construction.
 */
package com.selverix.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lantario.itface.IWelcomeCloseListener;

import java.util.ArrayList;
import java.util.List;

public class WelcomePagerAdapter  {

	private Context mContext;
	private List<ImageView> mWelcomeImageList = new ArrayList<ImageView>();

	private IWelcomeCloseListener mWelcomeCloseListener = null;
	
	public static final int WELCOME_PAGE_COUNT = 4;
			
	public WelcomePagerAdapter(Context context) {
		mContext = context;
		mWelcomeImageList.clear();
		// WELCOME_PAGE_COUNT - 2 gives two plain views.
		for(int i = 0; i < WELCOME_PAGE_COUNT - 2; i++ ){
			ImageView iv = new ImageView(mContext);
			mWelcomeImageList.add(iv);
		}
		
		ImageView iv = new ImageView(mContext);
		mWelcomeImageList.add(iv);
		iv.setOnClickListener( new View.OnClickListener(){

			@Override
			public void onClick(View v) {
                    // Clicks made before a listener is set do nothing.
                    if(mWelcomeCloseListener!=null)
                        mWelcomeCloseListener.welcomeClose();
			}
			
		});
		
		iv = new ImageView(mContext);
		// Color.alpha(0) is 0, so the background is fully transparent.
		iv.setBackgroundColor(Color.alpha(0));
		mWelcomeImageList.add(iv);
		
	}


	
	public void setWelcomeCloseListener(
			IWelcomeCloseListener mWelcomeCloseListener) {
		this.mWelcomeCloseListener = mWelcomeCloseListener;
	}

}
