/*
 * Builds a horizontal row of line, icon, line at construction; setLineVisibility and
 * setImageResource adjust it so items can be chained into a step indicator.
 */
package com.neusoft.si.lvlogin.lib.inspay.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 步骤指示器中的一项：步骤图标及左右两侧的连接线
 */
public class StepIndexViewItem extends LinearLayout {

    private final View leftLine;
    private final View rightLine;
    private final ImageView imageView;

    public StepIndexViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Density is truncated to a whole number before doubling, so a density of 2.75 yields a
        // 4-pixel line.
        int lineHeight = (int) getResources().getDisplayMetrics().density * 2;
        leftLine = line(context, lineHeight);
        imageView = new ImageView(context);
        rightLine = line(context, lineHeight);
        addView(leftLine);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(rightLine);
    }

    private static View line(Context context, int height) {
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        // Zero width with weight 1 makes the two lines share equally the width left after the
        // icon.
        view.setLayoutParams(new LayoutParams(0, height, 1));
        return view;
    }

    /**
     * @param left  左侧连接线的可见性
     * @param right 右侧连接线的可见性
     */
    public void setLineVisibility(int left, int right) {
        leftLine.setVisibility(left);
        rightLine.setVisibility(right);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
