package com.neusoft.si.fp.chongqing.sjcj.mincat;

import android.support.v7.app.AppCompatActivity;

/**
 * AppCompat screen that sets itself up through MinCatInitUi.
 */
public abstract class MinCatAppCompat extends AppCompatActivity implements MinCatInitUi {
}
