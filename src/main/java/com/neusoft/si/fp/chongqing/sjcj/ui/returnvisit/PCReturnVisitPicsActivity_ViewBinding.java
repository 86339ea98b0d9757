/*
 * Connects the gridview field of PCReturnVisitPicsActivity to the R.id.gridview view inside a
 * given root, and clears it on unbind. A second unbind throws because target is already null.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.returnvisit;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class PCReturnVisitPicsActivity_ViewBinding implements Unbinder {
    private PCReturnVisitPicsActivity target;

    public PCReturnVisitPicsActivity_ViewBinding(PCReturnVisitPicsActivity target) {
        // With no root given, the view is looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PCReturnVisitPicsActivity_ViewBinding(PCReturnVisitPicsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if R.id.gridview is missing from the layout or is not a
        // GridView.
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    }

    @Override
    public void unbind() {
        PCReturnVisitPicsActivity target = this.target;
        // Clearing target first makes unbind a one-time operation.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridview = null;
    }
}
