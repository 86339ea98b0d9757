/*
 * Draws one route tab from a layout holding a tab title, an estimated time, a distance and a
 * background view. It switches the colours of these views between a checked and an unchecked look.
 * The title and the starting checked state come from XML attributes, and later calls can change
 * the texts and the state.
 */
package com.vallavia.maplib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.maplib.R;

public class RouteTabView extends RelativeLayout {

    private TextView tab_text ;

    private ColorTextView time ;

    private TextView dis ;

    private View common ;

    /**
     * Only setChecked changes this, and each change immediately restyles the view through
     * setViewState.
     */
    private boolean checked = false ;

    public RouteTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.route_tab_view , this , true);

        tab_text = (TextView)findViewById(R.id.tab_text) ;
        time = (ColorTextView)findViewById(R.id.time);
        dis = (TextView)findViewById(R.id.dis);
        common = findViewById(R.id.common);
        // The checked attribute defaults to false when it is absent; the TypedArray must be
        // recycled after reading, as done below.
        TypedArray array = context.obtainStyledAttributes(attrs , R.styleable.RouteTabView);
        tab_text.setText(array.getString(R.styleable.RouteTabView_tabText));
        setChecked(array.getBoolean(R.styleable.RouteTabView_checked ,false ));

        array.recycle() ;
    }

    /**
     * 设置那个tab的名字
     * @param str
     */
    public void setTabText(String str){
        tab_text.setText(str);
    }

    /**
     * 设置该路径的预计完成时间文字
     * @param str
     */
    public void setTimeText(String str){
        // The whole string is passed on together with the two unit words for hour and minute and a
        // 0.90 size factor; how they are styled is up to ColorTextView.
        time.setSpecifiedTextsSize(str , new String[]{"小时" , "分钟"} , 0.90f);
    }

    /**
     * 设置路径的路程
     * @param str
     */
    public void setDisText(String str){
        dis.setText(str);
    }

    public void setChecked(boolean b){
        checked = b ;
        setViewState();
    }


    /**
     * Checked tabs get divide_view_color7 behind them and text_blue on all three texts; unchecked
     * tabs get white behind them and black_text_color3 on the texts.
     */
    private void setViewState(){
        if(checked){
            common.setBackgroundColor(ContextCompat.getColor(getContext() , R.color.divide_view_color7));
            tab_text.setTextColor(ContextCompat.getColor(getContext() , R.color.text_blue));
            time.setTextColor(ContextCompat.getColor(getContext() , R.color.text_blue));
            dis.setTextColor(ContextCompat.getColor(getContext() , R.color.text_blue));
        }else{
            common.setBackgroundColor(ContextCompat.getColor(getContext() , R.color.white));
            tab_text.setTextColor(ContextCompat.getColor(getContext() , R.color.black_text_color3));
            time.setTextColor(ContextCompat.getColor(getContext() , R.color.black_text_color3));
            dis.setTextColor(ContextCompat.getColor(getContext() , R.color.black_text_color3));
        }
    }

}
