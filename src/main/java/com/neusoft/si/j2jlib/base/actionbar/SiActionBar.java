/*
 * Static helpers that turn a platform ActionBar into one of several custom bars. Every method
 * turns on the custom view and turns off the home icon, title and logo, sets one layout, looks up
 * views in getCustomView, fills in the title text, attaches the given click listeners and returns
 * the same ActionBar. Four of them also set elevation to 0 on API 21 and later. Because
 * setCustomView replaces the custom view, the last helper called decides what the bar shows.
 */
package com.neusoft.si.j2jlib.base.actionbar;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.j2jlib.R;

/**自定义ActionBar*/
public class SiActionBar {

	/**
	 * 设置只有Title和MessageIcon的ActionBar
	 * @param actionBar
	 * @param title
	 * @return actionbar
	 */
	public static ActionBar getTitleAndMessageActionBar(ActionBar actionBar, String title){
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		
		//安卓5.0作用阴影设置透明
		if (android.os.Build.VERSION.SDK_INT >= 21){
			// Elevation 0 removes the bar's shadow; ActionBar.setElevation exists only from API
			// 21, hence the version guard, and older devices keep their default look.
			actionBar.setElevation(0);
		}
		
		actionBar.setCustomView(R.layout.actionbar_title_and_message);
		// getCustomView returns the view set by the line above, so every lookup in these helpers
		// has to come after setCustomView.
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
		textView.setText(title);
		return actionBar;
	}
	
	/**
	 * 设置只有首页和MeIcon的ActionBar
	 * @param actionBar
	 * @param title
	 * @return actionbar
	 */
	public static ActionBar getHomeAndMeActionBar(ActionBar actionBar, String title, OnClickListener meClickListener){
		// Unlike the title-only helpers, this one leaves the elevation as it was, so the bar keeps
		// any shadow it had.
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);

		actionBar.setCustomView(R.layout.actionbar_home);
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
		textView.setText(title);
		
		ImageView imageView = (ImageView) actionBar.getCustomView().findViewById(R.id.imageViewMe);
		// The me icon is the only view given a listener here; the title stays a plain label.
		imageView.setOnClickListener(meClickListener);
		
		return actionBar;
	}
	
	/**
	 * 设置只有TitleIcon的ActionBar
	 * @param actionBar
	 * @param title
	 * @return actionbar
	 */
	public static ActionBar getTitleActionBar(ActionBar actionBar, String title){
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		//安卓5.0作用阴影设置透明
		if (android.os.Build.VERSION.SDK_INT >= 21){
			actionBar.setElevation(0);
		}
		
		// Same setup as getTitleAndMessageActionBar but with layout actionbar_title; only the
		// title text is filled in and no listener is attached.
		actionBar.setCustomView(R.layout.actionbar_title);
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
		textView.setText(title);
		return actionBar;
	}
	
	/**
	 * 设置带自定义背景的ActionBar
	 * @param actionBar
	 * @param title
	 * @return actionbar
	 */
	public static ActionBar getTitleAndCustomBackgroundActionBar(ActionBar actionBar, String title, Bitmap backgroundBitmap, Bitmap customBitmap, OnClickListener onClickLeft, OnClickListener onClickRight, int leftVisible, int rightVisible){
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		//安卓5.0作用阴影设置透明
		if (android.os.Build.VERSION.SDK_INT >= 21){
			actionBar.setElevation(0);
		}
		
		actionBar.setCustomView(R.layout.actionbar_title_and_custom_background);
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
		textView.setText(title);
		ImageView imageViewLeft = (ImageView) actionBar.getCustomView().findViewById(R.id.imageViewLeft);
		// backgroundBitmap goes into the left image view and customBitmap into the right one;
		// neither becomes the background of the bar itself.
		imageViewLeft.setImageBitmap(backgroundBitmap);
		// leftVisible and rightVisible go straight to setVisibility, so callers pass View.VISIBLE,
		// INVISIBLE or GONE; each repeated findViewById returns the same view as imageViewLeft or
		// imageViewRight.
		actionBar.getCustomView().findViewById(R.id.imageViewLeft).setVisibility(leftVisible);
		actionBar.getCustomView().findViewById(R.id.imageViewLeft).setOnClickListener(onClickLeft);
		ImageView imageViewRight = (ImageView) actionBar.getCustomView().findViewById(R.id.imageViewRight);
		imageViewRight.setImageBitmap(customBitmap);
		actionBar.getCustomView().findViewById(R.id.imageViewRight).setOnClickListener(onClickRight);
		// The listener is attached whatever the visibility, so a right image passed as GONE keeps
		// its listener for when it is shown later.
		actionBar.getCustomView().findViewById(R.id.imageViewRight).setVisibility(rightVisible);
		return actionBar;
	}
	
	/**
	 * 设置TitleActionBar
	 * @param actionBar
	 * @param title
	 * @return actionbar
	 */
	public static ActionBar getTitleAndBackActionBar(ActionBar actionBar, OnClickListener onClickListener, String title){
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		//安卓5.0作用阴影设置透明
		if (android.os.Build.VERSION.SDK_INT >= 21){
			actionBar.setElevation(0);
		}
		
		actionBar.setCustomView(R.layout.actionbar_title_and_back);
		// The back image gets the one listener; note that onClickListener comes before title in
		// this signature.
		ImageView imageView = (ImageView) actionBar.getCustomView().findViewById(R.id.imageViewBack);
		imageView.setOnClickListener(onClickListener);
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
		textView.setText(title);
		return actionBar;
	}
	
	/**
	 * 设置只有Title和List的ActionBar
	 * @param actionBar
	 * @param title
	 * @return actionbar
	 */
	public static ActionBar getHomeAndListActionBar(ActionBar actionBar, OnClickListener onClickListener, 
			OnClickListener clickListener, String title){
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);

		actionBar.setCustomView(R.layout.actionbar_title_and_list);
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
		textView.setText(title);
		ImageView listTitleBar = (ImageView) actionBar.getCustomView().findViewById(R.id.imageViewList);
		// onClickListener goes to the list icon and clickListener to the back icon; since both
		// have the same type, swapping the arguments swaps the buttons without a compile error.
		listTitleBar.setOnClickListener(onClickListener);

		ImageView imageView = (ImageView) actionBar.getCustomView().findViewById(R.id.imageViewBack);
		imageView.setOnClickListener(clickListener);
		return actionBar;
	}
	
	/**
	 * 设置只有Home、Title及Search的ActionBar
	 * @param actionBar
	 * @param title
	 * @return actionbar
	 */
	public static ActionBar getSearchAndHomeActionBar(ActionBar actionBar, OnClickListener onClickListener, 
			OnClickListener clickListener, String title){
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);

		actionBar.setCustomView(R.layout.actionbar_search_and_home);
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
		textView.setText(title);
		ImageView imageViewSearch = (ImageView) actionBar.getCustomView().findViewById(R.id.imageViewSearch);
		// Here onClickListener serves the search icon and clickListener the home icon, in the same
		// argument order as getHomeAndListActionBar.
		imageViewSearch.setOnClickListener(onClickListener);

		ImageView imageViewHome = (ImageView) actionBar.getCustomView().findViewById(R.id.imageViewHome);
		imageViewHome.setOnClickListener(clickListener);
		return actionBar;
	}
	
	/**
	 * 设置只有Title、Button及Search的ActionBar
	 * @param actionBar
	 * @param title
	 * @return actionbar
	 */
	public static ActionBar getHomeAndSearchActionBar(ActionBar actionBar, OnClickListener onClickListener, 
			OnClickListener onClickButtonListener, OnClickListener clickListener, String title){
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);

		actionBar.setCustomView(R.layout.actionbar_title_and_search);
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
		textView.setText(title);
		ImageView imageViewSearch = (ImageView) actionBar.getCustomView().findViewById(R.id.imageViewSearch);
		// Three listeners of one type: onClickListener on the search icon, clickListener on the
		// back icon and onClickButtonListener on btnFireSearch, in a different order from the
		// signature.
		imageViewSearch.setOnClickListener(onClickListener);

		ImageView imageViewBack = (ImageView) actionBar.getCustomView().findViewById(R.id.imageViewBack);
		imageViewBack.setOnClickListener(clickListener);
		
		Button btnSearch = (Button) actionBar.getCustomView().findViewById(R.id.btnFireSearch);
		btnSearch.setOnClickListener(onClickButtonListener);
		
		return actionBar;
	}
	
	/**
	 * 设置只有Title和LeftText的ActionBar
	 * @param actionBar
	 * @param title
	 * @return actionbar
	 */
	public static ActionBar getTitleAndLeftTextActionBar(ActionBar actionBar, String title, String leftText){
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);

		actionBar.setCustomView(R.layout.actionbar_title_and_left_text);
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
		textView.setText(title);
		TextView textViewAction = (TextView) actionBar.getCustomView().findViewById(R.id.textViewAction);
		// leftText only fills textViewAction; this helper sets no listener on it, so the text has
		// no click action from here.
		textViewAction.setText(leftText);
		return actionBar;
	}
	
	/**
	 * 设置只有Home和Text的ActionBar
	 * @param actionBar
	 * @param title
	 * @return actionbar
	 */
	public static ActionBar getHomeAndTextActionBar(ActionBar actionBar, OnClickListener onClickListener, 
			String title, String leftText){
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);

		actionBar.setCustomView(R.layout.actionbar_home_and_text);
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
		textView.setText(title);
		
		TextView textViewAction = (TextView) actionBar.getCustomView().findViewById(R.id.textViewAction);
		textViewAction.setText(leftText);
		// In this variant textViewAction carries both leftText and onClickListener, so the text
		// itself acts as the button.
		textViewAction.setOnClickListener(onClickListener);
		
		return actionBar;
	}
	
	/**
	 * 设置只有WebView的ActionBar
	 * @param actionBar
	 * @param title
	 * @return actionbar
	 */
	public static ActionBar getWebViewActionBar(ActionBar actionBar, OnClickListener onClickListener,
			String title, OnClickListener oncloseListener, OnClickListener onRefreshListener){
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		
		actionBar.setCustomView(R.layout.j2jlib_actionbar_webview);
		// onClickListener goes on the ll_layout_actionbar container rather than on one icon, while
		// the close and refresh views get their own listeners.
		actionBar.getCustomView().findViewById(R.id.ll_layout_actionbar).setOnClickListener(onClickListener);
		actionBar.getCustomView().findViewById(R.id.actionBar_webView_close).setOnClickListener(oncloseListener);
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.actionBar_webView_title);
		textView.setText(title);
		View refreshView = actionBar.getCustomView().findViewById(R.id.actionBar_webView_refresh);
		refreshView.setOnClickListener(onRefreshListener);
		return actionBar;
	}
	
	/**
	 * 设置只有WebView和Mine的ActionBar
	 * @param actionBar
	 * @param title
	 * @return actionbar
	 */
	public static ActionBar getWebViewWithMineActionBar(ActionBar actionBar, OnClickListener onClickListener,
			String title, OnClickListener oncloseListener, OnClickListener onRefreshListener, OnClickListener onMineListener){
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		
		actionBar.setCustomView(R.layout.j2jlib_actionbar_webview_with_mine);
		actionBar.getCustomView().findViewById(R.id.ll_layout_actionbar).setOnClickListener(onClickListener);
		actionBar.getCustomView().findViewById(R.id.actionBar_webView_close).setOnClickListener(oncloseListener);
		// The close view gets its listener but is then set GONE, so oncloseListener only fires
		// once that view is made visible again.
		actionBar.getCustomView().findViewById(R.id.actionBar_webView_close).setVisibility(View.GONE);
		
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.actionBar_webView_title);
		textView.setText(title);
		View refreshView = actionBar.getCustomView().findViewById(R.id.actionBar_webView_refresh);
		refreshView.setOnClickListener(onRefreshListener);
		
		// onMineListener on actionBar_webView_mine is the listener this helper adds compared with
		// getWebViewActionBar.
		actionBar.getCustomView().findViewById(R.id.actionBar_webView_mine).setOnClickListener(onMineListener);
		return actionBar;
	}
	
	/**
	 * 设置扫描或者Me图标，及其对应的事件
	 * @param actionBar
	 * @param title
	 * @return actionbar
	 */
	public static ActionBar getScanAndMeActionBar(ActionBar actionBar, OnClickListener scanListener, 
			String title, OnClickListener meListener){
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);

		actionBar.setCustomView(R.layout.actionbar_scan_and_me);
		// Like getHomeAndMeActionBar this skips the elevation step; scanListener goes to the scan
		// icon and meListener to the me icon, each attached right after its lookup.
		actionBar.getCustomView().findViewById(R.id.imageViewScan).setOnClickListener(scanListener);
		actionBar.getCustomView().findViewById(R.id.imageViewMe).setOnClickListener(meListener);
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
		textView.setText(title);
		return actionBar;
	}
}
