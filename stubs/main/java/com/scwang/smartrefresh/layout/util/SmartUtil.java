// Stand-in for SmartRefreshLayout's unit helper (com.scwang.smartrefresh, not served by any registry).
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class SmartUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
