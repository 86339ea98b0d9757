/*
 * Holds the page views passed to its constructor, replacing the empty default list.
 */
package com.selverix.custom;

import android.view.View;

import java.util.ArrayList;

public class FakeViewPagerAdapter {
	
	private ArrayList<View> mViewList = new ArrayList<View>();
	
	public FakeViewPagerAdapter(ArrayList<View> viewList) {
		mViewList = viewList;
	}
}
