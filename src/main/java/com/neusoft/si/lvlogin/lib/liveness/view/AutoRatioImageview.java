/*
 * Sizes an image view so that one side follows the size offered by the parent and the other side
 * comes from a height-to-width ratio. That ratio is read from layout attributes, or taken from the
 * drawable's intrinsic size when it is negative. The two-argument constructor reads the ratio and
 * the preferred side, and onMeasure applies them.
 */
package com.neusoft.si.lvlogin.lib.liveness.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

public class AutoRatioImageview extends ImageView {

    // 高宽比例，小于0时使用图片自身比例
    private float mRatio = -1f;
    // 优先缩放
    private int mPrefer = 0; // 0表示优先确保宽度

    // constructor
    public AutoRatioImageview(Context context) {
        super(context);
    }

    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.ModuleLoginAutoRatioImageView);
        if (tArray != null) {
            // A missing ratio attribute gives -1, which makes onMeasure use the drawable's own
            // proportions. A missing prefer attribute gives 0, which keeps the width fixed.
            mRatio = tArray.getFloat(R.styleable.ModuleLoginAutoRatioImageView_module_login_ratio, -1f);
            mPrefer = tArray.getInt(R.styleable.ModuleLoginAutoRatioImageView_module_login_prefer, 0);
            tArray.recycle();
        }
    }

    public AutoRatioImageview(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of each spec is used, and the measure mode is ignored.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        if (mRatio < 0) { // ratio from drawable
            if (getDrawable() == null) {
                // 直接显示默认尺寸
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                int drawW = getDrawable().getIntrinsicWidth();
                int drawH = getDrawable().getIntrinsicHeight();
                if (mPrefer == 0) {
                    // Integer arithmetic truncates here. With prefer 0 and a 400x200 drawable, a
                    // width of 600 gives a height of 600*200/400 = 300.
                    setMeasuredDimension(width, width * drawH / drawW);
                } else {
                    setMeasuredDimension(height * drawW / drawH, height);
                }
            }
        } else { // given ratio
            if (mPrefer == 0) {
                // With ratio 1.5 and prefer 0, a width of 200 gives a height of 300. With prefer
                // 1, a height of 300 gives a width of (int)(300/1.5) = 200.
                setMeasuredDimension(width, (int) (width * mRatio));
            } else {
                setMeasuredDimension((int) (height / mRatio), height);
            }
        }
    }
}
