/*
 * Fills PovertyFamilyPicsAct3.gridview from the view with id gridview when it is created, and
 * clears that field on unbind.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class PovertyFamilyPicsAct3_ViewBinding implements Unbinder {
  private PovertyFamilyPicsAct3 target;

  public PovertyFamilyPicsAct3_ViewBinding(PovertyFamilyPicsAct3 target) {
    // Looks the view up in the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PovertyFamilyPicsAct3_ViewBinding(PovertyFamilyPicsAct3 target, View source) {
    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  public void unbind() {
    PovertyFamilyPicsAct3 target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
  }
}
