/*
 * Puts the foot_hite layout inside this LinearLayout and offers one setter that stores a string
 * and shows it in that layout's foot_tv text view.
 */
package com.vallavia.maplib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavia.maplib.R;

public class FooterActor extends LinearLayout {

    private TextView textView;
    private String footTV;

    public FooterActor(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.foot_hite,this,true);
        textView = (TextView) findViewById(R.id.foot_tv);
    }

    /**
     * If the inflated layout has no foot_tv, nothing is displayed, but the string is still kept.
     */
    public void setFootTV(String footTV) {
        this.footTV = footTV;
        if (textView != null){
            textView.setText(this.footTV);
        }
    }
}
