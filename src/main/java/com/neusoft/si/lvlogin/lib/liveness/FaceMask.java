/*
 * Draws a stroked green rectangle over the camera preview at the face position from the latest
 * detection frame. It scales the position's 0–1 fractions by the view's size and mirrors
 * horizontally when frontal is set; a null frame clears the box.
 */
package com.neusoft.si.lvlogin.lib.liveness;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.livenessdetection.DetectionFrame;

/**
 * Description: 预览上方的人脸框（人脸位置为相对画面的比例）
 */
public class FaceMask extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw to avoid allocating in onDraw.
     */
    private final RectF drawRect = new RectF();
    private RectF facePos;
    private boolean frontal;

    public FaceMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
    }

    public void setFrontal(boolean frontal) {
        this.frontal = frontal;
    }

    public void setFaceInfo(DetectionFrame frame) {
        facePos = frame == null ? null : frame.getFacePos();
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (facePos == null) {
            return;
        }
        // Mirroring swaps and flips the horizontal edges: left 0.2 and right 0.5 become 0.5 to
        // 0.8.
        float left = frontal ? 1 - facePos.right : facePos.left;
        float right = frontal ? 1 - facePos.left : facePos.right;
        drawRect.set(left * getWidth(), facePos.top * getHeight(), right * getWidth(), facePos.bottom * getHeight());
        canvas.drawRect(drawRect, paint);
    }
}
