/*
 * Assigns eight views found in the source view to fields of a WorkBenchFra4 and clears them again
 * through the Unbinder contract, so the fragment can drop its views once they are destroyed.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class WorkBenchFra4_ViewBinding implements Unbinder {
  /**
   * Kept until unbind runs; a null value marks the bindings as cleared, so unbind can succeed only
   * once.
   */
  private WorkBenchFra4 target;

  public WorkBenchFra4_ViewBinding(WorkBenchFra4 target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another type, so the layout must contain all eight ids.
    target.gridItem1 = Utils.findRequiredViewAsType(source, R.id.grid_item1, "field 'gridItem1'", GridView.class);
    target.gridItem2 = Utils.findRequiredViewAsType(source, R.id.grid_item2, "field 'gridItem2'", GridView.class);
    target.gridItem3 = Utils.findRequiredViewAsType(source, R.id.grid_item3, "field 'gridItem3'", GridView.class);
    target.linearItem01 = Utils.findRequiredViewAsType(source, R.id.linear_item_01, "field 'linearItem01'", LinearLayout.class);
    target.linearItem02 = Utils.findRequiredViewAsType(source, R.id.linear_item_02, "field 'linearItem02'", LinearLayout.class);
    target.linearItem03 = Utils.findRequiredViewAsType(source, R.id.linear_item_03, "field 'linearItem03'", LinearLayout.class);
    target.mWorkerRecent = Utils.findRequiredViewAsType(source, R.id.worker_recent, "field 'mWorkerRecent'", GridView.class);
    target.top_recent_used = Utils.findRequiredViewAsType(source, R.id.top_recent_used, "field 'top_recent_used'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkBenchFra4 target = this.target;
    // A second unbind call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the fragment's references to the old view hierarchy.
    target.gridItem1 = null;
    target.gridItem2 = null;
    target.gridItem3 = null;
    target.linearItem01 = null;
    target.linearItem02 = null;
    target.linearItem03 = null;
    target.mWorkerRecent = null;
    target.top_recent_used = null;
  }
}
