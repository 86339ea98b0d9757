/*
 * Composes an icon-and-label button whose initial text and icon come from the name and ic_src XML
 * attributes, and whose canRoute flag, label and icon are later changed together by setCanRoute.
 */
package com.vallavia.maplib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavia.maplib.R;

public class RouteButtonView extends LinearLayout {
    private TextView textView;
    private ImageView imageView;
    /**
     * Starts false regardless of the XML attributes; only setCanRoute changes it, and isCanRoute
     * reports it.
     */
    private boolean canRoute = false;
    public RouteButtonView(Context context, AttributeSet attrs)  {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.route_button_layout, this, true);

        textView = (TextView) findViewById(R.id.route_btn_TV);
        imageView = (ImageView) findViewById(R.id.route_btn_IV);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RouteButtonView);
        String nameText =  typedArray.getString(R.styleable.RouteButtonView_name);
        textView.setText(nameText);
        Drawable drawable = typedArray.getDrawable(R.styleable.RouteButtonView_ic_src);
        imageView.setImageDrawable(drawable);
        typedArray.recycle();//回收
    }

    public boolean isCanRoute() {
        return canRoute;
    }

    /**
     * Updates the flag, label and icon in one call; icId must be a valid drawable resource id.
     */
    public void setCanRoute(boolean canRoute, String name, int icId) {
        this.canRoute = canRoute;
        textView.setText(name);
        imageView.setImageResource(icId);
    }
}
