/*
 * Connects the views of the main screen's layout to the fields of a MainAct, and later detaches
 * them. A constructor looks up each id under a root view and stores the result, cast to the
 * field's type, on the target. unbind clears those same fields and the stored target. The binding
 * is meant for one cycle: bind on construction, then call unbind once.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.ui.NoGlideViewPager;

public class MainAct_ViewBinding implements Unbinder {
  private MainAct target;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set before this constructor runs.
   */
  public MainAct_ViewBinding(MainAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is by resource id under source. The quoted field name is the label in the error
   * text when a required view is absent or has the wrong type.
   */
  public MainAct_ViewBinding(MainAct target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoGlideViewPager.class);
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btnOne'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btnTwo'", TextView.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.btnThree = Utils.findRequiredViewAsType(source, R.id.btn_three, "field 'btnThree'", TextView.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.tvthree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvthree'", TextView.class);
    target.btnFour = Utils.findRequiredViewAsType(source, R.id.btn_four, "field 'btnFour'", TextView.class);
    target.tvfour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvfour'", TextView.class);
    target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTabs'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainAct target = this.target;
    // A second call finds target null and throws, so unbind can succeed at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.btnOne = null;
    target.llOne = null;
    target.tvOne = null;
    target.btnTwo = null;
    target.llTwo = null;
    target.tvTwo = null;
    target.btnThree = null;
    target.llThree = null;
    target.tvthree = null;
    target.btnFour = null;
    target.tvfour = null;
    target.llFour = null;
    target.llTabs = null;
  }
}
