/*
 * Screen contract: set up views, start network requests, handle clicks.
 */
package com.neusoft.si.fp.chongqing.sjcj.mincat;

import android.view.View;

public interface MinCatInitUi extends View.OnClickListener {

    void initView();

    void onNetRequest();

    void onClick(View v);

}
