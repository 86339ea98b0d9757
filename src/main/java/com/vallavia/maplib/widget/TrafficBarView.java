/*
 * Paints a traffic bar from a list of TmcBarSection entries, either left to right or bottom to
 * top, and overlays the part already passed. The bar's size comes from setWidth and setHeight
 * rather than from layout measurement. Each draw first fills the background in the bar_mask_tmc_1
 * colour. It then walks the sections, giving each one a length of its percent times the bar length
 * and starting it where the previous one ended. Last it draws the pass overlay. setTrafficBean and
 * invalidateBar redraw through a Handler message instead of calling invalidate directly.
 */
package com.vallavia.maplib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import com.vallavia.maplib.R;
import com.talrirex.minenavi.navi.TmcBarSection;

import java.util.List;

/**
 * Marks the view as usable inside RemoteViews layouts.
 */
@RemoteViews.RemoteView
public class TrafficBarView extends View {

    //渐变条宽高
    private int width, height;
    private boolean isHorizontal = true;
    private Paint mPaint;
    private Paint mPaintPass;
    private float passPercent;
    private List<TmcBarSection> mTmcsection;

    public TrafficBarView(Context context) {
        super(context);
        this.context = context;
    }

    public TrafficBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }
    //路况条最新结束位置
    float lastEnd = 0;
    //路况条偏移
    int moveTop = 0;

    int earthLength = 0;

    /**
     * Also resets lastEnd to the start of the bar: 0 for horizontal, height for vertical. Call
     * setHeight before setHorizontal(false), because the current height is copied at this point.
     */
    public void setHorizontal(boolean isHor){
        isHorizontal = isHor;
        if(isHorizontal){
            lastEnd = 0;
        }else{
            lastEnd = height;
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Values above 1 are clamped to 1; lower values, including negatives, are kept as given. None
     * of these setters redraws the bar on its own.
     */
    public void setPassPercent(float flo) {
        this.passPercent = flo;
        if(this.passPercent>1.0f){
            passPercent = 1.0f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mPaint == null) {
            mPaint = new Paint();
        }
        if (mPaintPass == null) {
            mPaintPass = new Paint();
            mPaintPass.setColor(ContextCompat.getColor(context, R.color.bar_pass_color));
        }
        if (mTmcsection == null || mTmcsection.size()<=0){
            return;
        }
        mPaint.setColor(ContextCompat.getColor(context, R.color.bar_mask_tmc_1));
        // In vertical mode the background spans from 0 down to lastEnd, which holds height only
        // after setHorizontal(false) or a previous draw has set it.
        if(isHorizontal){
            canvas.drawRect(new RectF(0, 0 + moveTop, width, height + moveTop), mPaint);
        }else {
            canvas.drawRect(new RectF(0, 0, width, lastEnd), mPaint);
        }

        // The list is non-empty here, because the return above handles null and empty lists. So
        // earthLength is nonzero, and each ternary below takes its percent branch.
        earthLength = mTmcsection.size();

        for (int i = 0; i < mTmcsection.size(); i++) {


            TmcBarSection bean = mTmcsection.get(i);
            int status = bean.getTmcStatus();
            // Statuses 1 and 2 get their own colours; 0 and any other value share bar_mask_tmc_1.
            switch (status) {
                case 0:
                    mPaint.setColor(ContextCompat.getColor(context, R.color.bar_mask_tmc_1));
                    break;
                case 1:
                    mPaint.setColor(ContextCompat.getColor(context, R.color.bar_mask_tmc_2));
                    break;
                case 2:
                    mPaint.setColor(ContextCompat.getColor(context, R.color.bar_mask_tmc_3));
                    break;
                default:
                    mPaint.setColor(ContextCompat.getColor(context, R.color.bar_mask_tmc_1));
                    break;
            }
            // Example with width 200 and percents 0.3 and 0.7: the first rectangle spans 0 to 60
            // and lastEnd becomes 60, then the second spans 60 to 200. Vertically, with height
            // 400, the same list covers 280 to 400 and then 0 to 280.
            if(isHorizontal){
                // 横向处理
                canvas.drawRect(new RectF(lastEnd, 0 + moveTop, earthLength != 0 ? lastEnd + width * bean.getPercent() : width , height + moveTop), mPaint);
                lastEnd = earthLength != 0 ? lastEnd + width * bean.getPercent() : width;

            }else{
                // 纵向向处理
                canvas.drawRect(new RectF(0, (earthLength != 0 ? (lastEnd - height * bean.getPercent()) : 0) , width, lastEnd), mPaint);
                lastEnd = (earthLength != 0 ? (lastEnd - height * bean.getPercent()) : 0);

            }

        }
        // 恢复起点位置
        if(isHorizontal){
            lastEnd = 0;
        }else{
            lastEnd = height;
        }


        // With passPercent 0.25 and width 200, the horizontal overlay covers 0 to 50. Vertically,
        // with height 400, it covers 300 to 400, growing up from the bottom.
        if(isHorizontal){
            // 横着绘制
            canvas.drawRect(new RectF(0 , 0 + moveTop, passPercent != 0 ? passPercent*width : 0, height + moveTop), mPaintPass);
        }else{
            // 竖着绘制
            canvas.drawRect(new RectF(0 , (passPercent == 0 ?  height : (height - passPercent * height)), width, height), mPaintPass);
        }
    }

    private Context context;

    /**
     * The Handler is bound to the looper of the thread that creates the view, and message 100
     * invalidates the view on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 100){
                invalidate();
            }
        }
    };

    /**
     * Keeps the given list itself, so later changes to it show on the next draw; the redraw is
     * queued as message 100.
     */
    public void setTrafficBean(List<TmcBarSection> trb) {
        mTmcsection = trb;
        Message msg = new Message();
        msg.what = 100;
        handler.sendMessage(msg);
    }

    /**
     * Queues the same redraw as setTrafficBean. Callers need it after setWidth, setHeight,
     * setHorizontal or setPassPercent, since those setters do not redraw.
     */
    public void invalidateBar(){
        Message msg = new Message();
        msg.what = 100;
        handler.sendMessage(msg);
    }

}
