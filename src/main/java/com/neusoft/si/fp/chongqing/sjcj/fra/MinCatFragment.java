package com.neusoft.si.fp.chongqing.sjcj.fra;

import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.fp.chongqing.sjcj.mincat.MinCatVolleyAllListener;

/**
 * Fragment that sets itself up through MinCatInitFra and takes request results through
 * MinCatVolleyAllListener.
 */
public abstract class MinCatFragment extends SiFragment implements MinCatInitFra, MinCatVolleyAllListener {
}
