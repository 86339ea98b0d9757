/*
 * Binds SjtlPicsDc74Act's gridview field to the R.id.gridview view and clears it on unbind. The
 * one-argument constructor searches the activity window's decor view; findRequiredViewAsType
 * throws if that view is absent or is not a GridView.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class SjtlPicsDc74Act_ViewBinding implements Unbinder {

    private SjtlPicsDc74Act target;

    public SjtlPicsDc74Act_ViewBinding(SjtlPicsDc74Act target) {
        this(target, target.getWindow().getDecorView());
    }

    public SjtlPicsDc74Act_ViewBinding(SjtlPicsDc74Act target, View source) {

        this.target = target;

        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'",
                GridView.class);
    }

    @Override
    public void unbind() {
        SjtlPicsDc74Act target = this.target;
        // unbind nulls target on its first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.gridview = null;
    }
}
