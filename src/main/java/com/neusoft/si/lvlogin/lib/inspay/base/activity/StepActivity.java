/*
 * Base wizard screen that pages through fragments supplied by a subclass and mirrors the current
 * page in a step indicator. onCreate inflates the layout and runs initView, initData and initEvent
 * in that order. Views are found first; the fragment list is then filled by addFragments and
 * wrapped in an adapter whose count sizes the indicator; finally the adapter is attached and page
 * changes drive the indicator. goNext advances the pages from code and stops at the last page.
 */
package com.neusoft.si.lvlogin.lib.inspay.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.neusoft.si.base.ui.activity.v4.SiFragmentActivity;
import com.neusoft.si.lvlogin.lib.inspay.widget.NoTouchViewPager;
import com.neusoft.si.lvlogin.lib.inspay.widget.StepIndexView;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 步骤页面
 */
public abstract class StepActivity extends SiFragmentActivity {
    private NoTouchViewPager viewPager;
    private LinearLayout stepIndexViewLayout;
    private StepIndexView stepIndexView;
    private List<Fragment> fragments = new ArrayList<>();
    private StepPagerAdapter stepPagerAdapter;
    /**
     * Parallel lists of selected and unselected icons, indexed by step; initData adds two entries
     * to each.
     */
    private List<Integer> imageIdListSelect = new ArrayList<>();
    private List<Integer> imageIdListBackground = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_login_step_layout);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        viewPager = (NoTouchViewPager) findViewById(R.id.viewPager);
        stepIndexViewLayout = (LinearLayout) findViewById(R.id.stepIndexViewLayout);
    }

    @Override
    public void initData() {

        imageIdListSelect.add(R.drawable.module_login_icon_1_2);
        imageIdListSelect.add(R.drawable.module_login_icon_2_2);

        imageIdListBackground.add(R.drawable.module_login_icon_1_1);
        imageIdListBackground.add(R.drawable.module_login_icon_2_1);

        // addFragments fills the passed list in place and its return value is ignored, so
        // returning a different list has no effect.
        addFragments(fragments);
        stepPagerAdapter = new StepPagerAdapter(getSupportFragmentManager(), fragments);
        stepIndexView = new StepIndexView(this);
        // The indicator's step count comes from the adapter, so it always matches the number of
        // fragments added.
        stepIndexView.init(this, imageIdListSelect, imageIdListBackground, stepPagerAdapter.getCount());
        stepIndexViewLayout.addView(stepIndexView);
    }

    @Override
    public void initEvent() {
        viewPager.setAdapter(stepPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step whenever the page changes, including changes made by
                // goNext.
                stepIndexView.setCurrent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void hideInputMethod() {
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    public void goNext() {
        // With two fragments, on page 0 this moves to page 1; on page 1 it does nothing. The
        // keyboard is hidden first so it does not cover the next step.
        if (viewPager.getCurrentItem() != stepPagerAdapter.getCount() - 1) {
            hideInputMethod();
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }

    }

    protected abstract List<Fragment> addFragments(List<Fragment> fragments);

    private class StepPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        StepPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            // Shares the activity's list instead of copying it, so the count reflects whatever
            // addFragments put there.
            mFragments = fragments;

        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int index) {
            // FragmentPagerAdapter calls this only the first time a position is created; after
            // that it reuses the fragment held by the manager.
            return mFragments.get(index);
        }
    }
}
