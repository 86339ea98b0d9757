/*
 * Binds PovertyHelperPicsAct's gridview field to the first view with id gridview found in the
 * decor view or in the given source view, and sets the field back to null on unbind.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class PovertyHelperPicsAct_ViewBinding implements Unbinder {
    private PovertyHelperPicsAct target;

    public PovertyHelperPicsAct_ViewBinding(PovertyHelperPicsAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public PovertyHelperPicsAct_ViewBinding(PovertyHelperPicsAct target, View source) {
        this.target = target;

        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    }

    @Override
    public void unbind() {
        PovertyHelperPicsAct target = this.target;
        // Calling unbind a second time finds target null and throws, so it may be called once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridview = null;
    }
}
