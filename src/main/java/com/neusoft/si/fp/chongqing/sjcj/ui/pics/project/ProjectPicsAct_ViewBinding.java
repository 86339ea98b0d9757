/*
 * Looks up the gridview field in the given view, or in the activity's decor view when only the
 * activity is passed. unbind nulls both the field and the binding's target.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics.project;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class ProjectPicsAct_ViewBinding implements Unbinder {
  private ProjectPicsAct target;

  public ProjectPicsAct_ViewBinding(ProjectPicsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectPicsAct_ViewBinding(ProjectPicsAct target, View source) {
    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  public void unbind() {
    ProjectPicsAct target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
  }
}
