/*
 * Binds six views of SimplePicManagerAct by their ids, looking them up in a given source view or,
 * by default, in the window's decor view, and assigning them to the activity's package-private
 * fields. unbind sets those fields back to null and drops its reference to the activity, so
 * calling it a second time throws.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class SimplePicManagerAct_ViewBinding implements Unbinder {
    private SimplePicManagerAct target;

    public SimplePicManagerAct_ViewBinding(SimplePicManagerAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public SimplePicManagerAct_ViewBinding(SimplePicManagerAct target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has another type.
        target.photoName1 = Utils.findRequiredViewAsType(source, R.id.photoName1, "field 'photoName1'", TextView.class);
        target.img01 = Utils.findRequiredViewAsType(source, R.id.img01, "field 'img01'", ImageView.class);
        target.photoName2 = Utils.findRequiredViewAsType(source, R.id.photoName2, "field 'photoName2'", TextView.class);
        target.img02 = Utils.findRequiredViewAsType(source, R.id.img02, "field 'img02'", ImageView.class);
        target.txt01 = Utils.findRequiredViewAsType(source, R.id.txt01, "field 'txt01'", TextView.class);
        target.txt02 = Utils.findRequiredViewAsType(source, R.id.txt02, "field 'txt02'", TextView.class);
    }

    @Override
    public void unbind() {
        SimplePicManagerAct target = this.target;
        // target is set to null after the first unbind, which is how a repeated call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoName1 = null;
        target.img01 = null;
        target.photoName2 = null;
        target.img02 = null;
        target.txt01 = null;
        target.txt02 = null;
    }
}
