/*
 * Composes a labelled row of a circle icon and a name field, filled from the nameTextHint,
 * nameText and circleScr XML attributes when inflated, and changed later through setText and
 * setHint.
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

public class PassPlanView extends LinearLayout {
    private TextView name;
    private ImageView circle;
    /**
     * Only this XML constructor exists, so the view cannot be created from code with a Context
     * alone.
     */
    public PassPlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pass_plan_view, this, true);

        name = (TextView) findViewById(R.id.name);
        circle = (ImageView) findViewById(R.id.circle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PassPlanView);
        String nameHint = typedArray.getString(R.styleable.PassPlanView_nameTextHint);
        name.setHint(nameHint);
        String nameText =  typedArray.getString(R.styleable.PassPlanView_nameText);
        name.setText(nameText);
        Drawable drawable = typedArray.getDrawable(R.styleable.PassPlanView_circleScr);
        circle.setImageDrawable(drawable);
        // Recycled only after all three attributes are read; the TypedArray must not be used after
        // this.
        typedArray.recycle();//回收

    }

    public void setText(String name1){
        name.setText(name1);
    }
    public TextView getName(){
        return name;
    }
    public void setHint(String name1){
        name.setHint(name1);
    }
}
