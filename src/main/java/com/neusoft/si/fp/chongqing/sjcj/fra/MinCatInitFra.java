/*
 * Contract for fragments that bind their views, handle clicks and assemble a request parameter
 * string.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra;

import android.view.View;

/**
 * 小猫Fra
 */
public interface MinCatInitFra extends View.OnClickListener {
    /*初始化控件*/
    void initView(View view);

    @Override
    void onClick(View v);

    /*请求参数组装*/
    String assembleRequestParam();

}
