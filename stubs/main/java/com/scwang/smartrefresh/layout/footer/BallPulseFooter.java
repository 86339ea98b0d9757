// Stand-in for SmartRefreshLayout's pulsing-balls footer (com.scwang.smartrefresh, not served by any registry).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class BallPulseFooter extends View implements RefreshFooter {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = Color.LTGRAY;
    private int animatingColor = Color.GRAY;

    public BallPulseFooter(Context context) {
        super(context);
    }

    public BallPulseFooter setNormalColor(int color) {
        normalColor = color;
        invalidate();
        return this;
    }

    public BallPulseFooter setAnimatingColor(int color) {
        animatingColor = color;
        invalidate();
        return this;
    }

    /** Three balls; while loading (the layout marks the footer activated) they pulse one after the other. */
    @Override
    protected void onDraw(Canvas canvas) {
        // Pulsing here hangs on the layout's activated flag and a redraw each frame, while the
        // library footer starts its own animators when loading begins.
        boolean animating = isActivated() && getVisibility() == VISIBLE;
        paint.setColor(animating ? animatingColor : normalColor);
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            float phase = ((now + i * 120) % 750) / 750f;
            float scale = animating ? 0.5f + 0.5f * (float) Math.abs(Math.sin(Math.PI * phase)) : 1f;
            canvas.drawCircle(cx + (i - 1) * radius * 3, cy, radius * scale, paint);
        }
        if (animating) {
            postInvalidateOnAnimation();
        }
    }
}
