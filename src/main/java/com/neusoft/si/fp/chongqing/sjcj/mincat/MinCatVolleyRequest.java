/*
 * Base activity that gives subclasses a Volley request queue and a timeout constant, and calls
 * initView after the superclass's onCreate.
 */
package com.neusoft.si.fp.chongqing.sjcj.mincat;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.android.volley.RequestQueue;

public abstract class MinCatVolleyRequest extends MinCatAppCompat {
    protected static final int REQUEST_TIMEOUT = 15000;
    protected RequestQueue mQueue;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        initView();
    }

}
