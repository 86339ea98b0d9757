/*
 * Builds custom action bars from fixed layouts: each static method turns on the custom view, turns
 * off the home icon, built-in title and logo, inflates one layout into the bar, then finds child
 * views by id to set their text, image, visibility or click listeners. Because setCustomView
 * replaces whatever custom view the bar held, only the layout from the last call is shown, and the
 * later lookups all search that fresh view. Every method returns the ActionBar it was given except
 * getWebViewActionBar, which returns the title TextView. Some methods also flatten the bar's
 * shadow on API 21 and up.
 */
package com.neusoft.si.lib.lvrip.base.actionbar;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.lib.lvrip.base.R;

public class SiActionBar {
	/**
	 * Unlike the title variants, leaves the bar's elevation untouched; the imageViewMe icon gets
	 * the given listener.
	 */
	public static ActionBar getHomeAndMeActionBar(ActionBar actionBar,
			String title, View.OnClickListener onCeClickListener) {
		// Hiding the built-in title keeps the bar from showing a second title beside the layout's
		// textViewTitle.
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		// Must run before getCustomView below; otherwise the lookups would search the old custom
		// view, or null if none was set.
		actionBar.setCustomView(R.layout.module_base_actionbar_home);
		((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(title);
		((ImageView) actionBar.getCustomView()
				.findViewById(R.id.imageViewMe))
				.setOnClickListener(onCeClickListener);
		return actionBar;
	}

	public static ActionBar getTitleActionBar(ActionBar actionBar, String title) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		// ActionBar.setElevation exists only from API 21 (Lollipop), so older devices keep the
		// default shadow.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			actionBar.setElevation(0);
		}
		actionBar.setCustomView(R.layout.module_base_actionbar_title);
		((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(title);
		return actionBar;
	}

	/**
	 * Wires a back image and a clickable right-hand text; the right text view is looked up twice,
	 * once for its listener and once for its label.
	 */
	public static ActionBar getTitleAndBackRTextActionBar(
			ActionBar actionBar, View.OnClickListener onBackClickListener,
			String title, String rightTitle,
			View.OnClickListener onRClickListener) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			actionBar.setElevation(0);
		}
		actionBar.setCustomView(R.layout.module_base_actionbar_title_r_and_back);
		((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewBack))
				.setOnClickListener(onBackClickListener);
		((TextView)actionBar.getCustomView().findViewById(R.id.rightT)).setOnClickListener(onRClickListener);
		((TextView)actionBar.getCustomView().findViewById(R.id.rightT)).setText(rightTitle);
		((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(title);
		return actionBar;
	}

	/**
	 * The left side shows a bitmap and the right side is a Button with a background resource and a
	 * label; each visibility argument takes a View constant such as View.VISIBLE, View.INVISIBLE
	 * or View.GONE, so passing View.GONE for lefVisibility hides the left image and frees its
	 * space.
	 */
	public static ActionBar getTitleAndCustomBackgroundActionBar(ActionBar actionBar, String title, Bitmap leftSrc, int rightResource, View.OnClickListener onLeftClickListener, View.OnClickListener onRightClickListener, String rightTitle, int lefVisibility, int rightVisibility) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			actionBar.setElevation(0);
		}
		actionBar.setCustomView(R.layout.module_base_actionbar_title_and_custom_background);
		((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(title);
		((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewLeft))
				.setImageBitmap(leftSrc);
		actionBar.getCustomView().findViewById(R.id.imageViewLeft).setVisibility(lefVisibility);
		actionBar.getCustomView().findViewById(R.id.imageViewLeft).setOnClickListener(onLeftClickListener);
		// A rightResource of 0 clears the button's background instead of loading a drawable.
		actionBar.getCustomView().findViewById(R.id.imageViewRight).setBackgroundResource(rightResource);
		actionBar.getCustomView().findViewById(R.id.imageViewRight).setOnClickListener(onRightClickListener);
		actionBar.getCustomView().findViewById(R.id.imageViewRight).setVisibility(rightVisibility);
		((Button)actionBar.getCustomView().findViewById(R.id.imageViewRight)).setText(rightTitle);
		return actionBar;
	}

	/**
	 * Back image plus title, with the elevation reset like the other title bars; the back listener
	 * is the only click handler set.
	 */
	public static ActionBar getTitleAndBackActionBar(ActionBar actionBar,
			View.OnClickListener onBackClickListener, String title) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			actionBar.setElevation(0);
		}
		actionBar.setCustomView(R.layout.module_base_actionbar_title_and_back);
		((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewBack))
				.setOnClickListener(onBackClickListener);
		((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(title);
		return actionBar;
	}

	/**
	 * Sets only the title; any other view in this layout gets no listener or text from here.
	 */
	public static ActionBar getTitleAndMessageActionBar(ActionBar actionBar,
			String title) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			actionBar.setElevation(0);
		}
		actionBar.setCustomView(R.layout.module_base_actionbar_title_and_message);
		((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(title);
		return actionBar;
	}

	/**
	 * Takes the list listener before the back listener; both share a type, so swapping the
	 * arguments silently swaps which icon does what.
	 */
	public static ActionBar getHomeAndListActionBar(ActionBar actionBar,
			View.OnClickListener onListClickListener,
			View.OnClickListener onBackClickListener, String title) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setCustomView(R.layout.module_base_actionbar_title_and_list);
		((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(title);
		((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewList))
				.setOnClickListener(onListClickListener);
		((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewBack))
				.setOnClickListener(onBackClickListener);
		return actionBar;
	}

	/**
	 * Both listeners share a type, so the compiler cannot catch swapped arguments; the first goes
	 * to imageViewSearch and the second to imageViewHome.
	 */
	public static ActionBar getSearchAndHomeActionBar(ActionBar actionBar,
			View.OnClickListener onSearchClickListener,
			View.OnClickListener onHomeClickListenr, String title) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setCustomView(R.layout.module_base_actionbar_search_and_home);
		((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(title);
		((ImageView) actionBar.getCustomView()
				.findViewById(R.id.imageViewSearch))
				.setOnClickListener(onSearchClickListener);
		((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewHome))
				.setOnClickListener(onHomeClickListenr);
		return actionBar;
	}

	/**
	 * Wires three controls: the search icon, the back icon and the btnFireSearch button, which
	 * receives the second listener argument even though it is set last.
	 */
	public static ActionBar getHomeAndSearchActionBar(ActionBar actionBar,
			View.OnClickListener onSearchClickListener,
			View.OnClickListener onFireSearchClickListener,
			View.OnClickListener onBackClickListener, String title) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setCustomView(R.layout.module_base_actionbar_title_and_search);
		((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(title);
		((ImageView) actionBar.getCustomView()
				.findViewById(R.id.imageViewSearch))
				.setOnClickListener(onSearchClickListener);
		((ImageView) actionBar.getCustomView()
				.findViewById(R.id.imageViewBack))
				.setOnClickListener(onBackClickListener);
		((Button) actionBar.getCustomView().findViewById(R.id.btnFireSearch))
				.setOnClickListener(onFireSearchClickListener);
		return actionBar;
	}

	/**
	 * Only text is set; textViewAction receives no click listener here, so the caller must look it
	 * up through getCustomView to make it react.
	 */
	public static ActionBar getTitleAndLeftTextActionBar(ActionBar actionBar,
			String title, String actionTitle) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setCustomView(R.layout.module_base_actionbar_title_and_left_text);
		((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(title);
		((TextView) actionBar.getCustomView().findViewById(R.id.textViewAction))
				.setText(actionTitle);
		return actionBar;
	}

	/**
	 * Uses the same child ids as getTitleAndLeftTextActionBar, but here textViewAction also gets
	 * the click listener.
	 */
	public static ActionBar getHomeAndTextActionBar(ActionBar actionBar,
			View.OnClickListener onActionClickListener, String title,
			String actionTitle) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setCustomView(R.layout.module_base_actionbar_home_and_text);
		((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle))
				.setText(title);
		((TextView) actionBar.getCustomView().findViewById(R.id.textViewAction))
				.setText(actionTitle);
		((TextView) actionBar.getCustomView().findViewById(R.id.textViewAction))
				.setOnClickListener(onActionClickListener);
		return actionBar;
	}


	/**
	 * Returns the title TextView rather than the bar, so the caller can change the title later,
	 * for example when a loaded page reports its own title, without searching the custom view
	 * again.
	 */
	public static TextView getWebViewActionBar(ActionBar actionBar,
											   View.OnClickListener onLayoutlickListener, String title,
											   View.OnClickListener onActionClickListener, View.OnClickListener onRefreshClickListener) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setCustomView(R.layout.module_base_actionbar_webview);
		// The listener goes on the whole ll_layout_actionbar container, while close and refresh
		// get their own listeners on their child views.
		actionBar.getCustomView().findViewById(R.id.ll_layout_actionbar).setOnClickListener(onLayoutlickListener);
		actionBar.getCustomView().findViewById(R.id.actionBar_webView_close).setOnClickListener(onActionClickListener);
		TextView txtTitle = ((TextView) actionBar.getCustomView().findViewById(R.id.actionBar_webView_title));
		txtTitle.setText(title);
		actionBar.getCustomView().findViewById(R.id.actionBar_webView_refresh).setOnClickListener(onRefreshClickListener);
		return txtTitle;
	}
}
