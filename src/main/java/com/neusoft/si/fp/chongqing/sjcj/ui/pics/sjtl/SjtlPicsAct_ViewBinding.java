/*
 * Binds SjtlPicsAct's gridview field to the R.id.gridview view and clears it again on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class SjtlPicsAct_ViewBinding implements Unbinder {
  private SjtlPicsAct target;

  public SjtlPicsAct_ViewBinding(SjtlPicsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SjtlPicsAct_ViewBinding(SjtlPicsAct target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks the view or it is not a
    // GridView.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  public void unbind() {
    SjtlPicsAct target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
  }
}
