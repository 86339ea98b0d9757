/*
 * Binds PovertyFamilyPicsAct's gridview field to the view with id gridview, searched in the
 * window's decor view unless a source view is passed, and clears that field on unbind.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class PovertyFamilyPicsAct_ViewBinding implements Unbinder {
    private PovertyFamilyPicsAct target;

    public PovertyFamilyPicsAct_ViewBinding(PovertyFamilyPicsAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public PovertyFamilyPicsAct_ViewBinding(PovertyFamilyPicsAct target, View source) {
        this.target = target;

        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    }

    @Override
    public void unbind() {
        PovertyFamilyPicsAct target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridview = null;
    }
}
