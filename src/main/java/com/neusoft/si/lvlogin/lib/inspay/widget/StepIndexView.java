/*
 * Shows a row of step indicators inflated from a layout, with one image per step: the current step
 * takes its image from the selected list, and every other shown step takes its image from the
 * background list. init must run first, because it stores the count and both lists, inflates and
 * attaches the row, and hides children beyond count. setCurrent then swaps the images of the first
 * count children.
 */
package com.neusoft.si.lvlogin.lib.inspay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.List;

/**
 * 当前步骤指示器
 */

public class StepIndexView extends LinearLayout {
    private LinearLayout mView;
    private int count;
    private List<Integer> imageIdListSelect;
    private List<Integer> imageIdListBackground;

    public StepIndexView(Context context) {
        this(context, null);
    }

    public StepIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Context mContext, List<Integer> imageIdListSelect, List<Integer> imageIdListBackground,
                     int count) {
        this.count = count;
        this.imageIdListSelect = imageIdListSelect;
        this.imageIdListBackground = imageIdListBackground;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = (LinearLayout) mInflater.inflate(R.layout.module_login_view_step_index, null);
        if (mView != null) {
            addView(mView);
            // 初始化每个状态指示器
            for (int i = 0; i < mView.getChildCount(); i++) {
                StepIndexViewItem obj = (StepIndexViewItem) mView.getChildAt(i);
                if (i == 0) {
                    obj.setLineVisibility(0, 0);
                } else if (i == count - 1) {
                    obj.setLineVisibility(0, 0);
                } else {
                    obj.setLineVisibility(0, 0);
                }
                // Children at index count or higher stay in the layout but are hidden, so a layout
                // with five items and a count of 3 shows only items 0 to 2.
                if (i >= count) {
                    obj.setVisibility(GONE);
                }
            }
            // 第一个状态默认选中状态
            setCurrent(0);
        }
    }

    /**
     * 设置当前位置
     *
     * @param current
     */
    public void setCurrent(int current) {
        // Only the first count children are updated, so count must not exceed the inflated child
        // count or the size of either image list. A current outside 0..count-1 leaves every shown
        // step on its background image.
        for (int i = 0; i < count; i++) {
            StepIndexViewItem obj = (StepIndexViewItem) mView.getChildAt(i);
            if (i == current) {
                // 当前索引
                obj.setImageResource(imageIdListSelect.get(i));
            } else {
                // 非当前索引
                obj.setImageResource(imageIdListBackground.get(i));
            }
        }
    }
}
