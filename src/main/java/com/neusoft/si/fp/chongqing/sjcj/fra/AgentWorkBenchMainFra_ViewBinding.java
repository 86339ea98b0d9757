/*
 * Connects the fragment's three view fields to the layout. The constructor finds recycle_view,
 * recycle_view_2 and banner in source and casts each to its field type, failing if any is missing.
 * unbind sets those fields back to null so the fragment stops referencing the views.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.youth.banner.Banner;

public class AgentWorkBenchMainFra_ViewBinding implements Unbinder {
  private AgentWorkBenchMainFra target;

  @UiThread
  public AgentWorkBenchMainFra_ViewBinding(AgentWorkBenchMainFra target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRVProduct = Utils.findRequiredViewAsType(source, R.id.recycle_view_2, "field 'mRVProduct'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentWorkBenchMainFra target = this.target;
    // Since target is nulled below, a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRVProduct = null;
    target.banner = null;
  }
}
