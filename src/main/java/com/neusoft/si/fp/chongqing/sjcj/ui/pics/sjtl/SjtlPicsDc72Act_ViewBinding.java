/*
 * Binds SjtlPicsDc72Act's gridview field to the R.id.gridview view and clears it on unbind; by
 * default the view is looked up in the window's decor view.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class SjtlPicsDc72Act_ViewBinding implements Unbinder {
  private SjtlPicsDc72Act target;

  public SjtlPicsDc72Act_ViewBinding(SjtlPicsDc72Act target) {
    this(target, target.getWindow().getDecorView());
  }

  public SjtlPicsDc72Act_ViewBinding(SjtlPicsDc72Act target, View source) {
    this.target = target;

    // Throws with the field name if the view is missing or is not a GridView.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  public void unbind() {
    SjtlPicsDc72Act target = this.target;
    // Because target is nulled on the first unbind, a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
  }
}
