/*
 * Connects MineAct to its layout. The constructor finds each view by id, writes it into the
 * matching MineAct field, and gives three rows debounced click listeners that call MineAct's
 * handler methods. unbind reverses this: it clears the fields, detaches the listeners, and can run
 * only once.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class MineAct_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind, which also marks the binding as used.
   */
  private MineAct target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the target
   * fields are cleared.
   */
  private View modifyPasswordView;

  private View aboutView;

  private View checkUpdateView;

  @UiThread
  public MineAct_ViewBinding(MineAct target) {
    // The decor view is used as the root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAct_ViewBinding(final MineAct target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and this description is included in the
    // message.
    view = Utils.findRequiredView(source, R.id.layout_modifypassword, "field 'layoutModifypassword' and method 'onLayoutModifypasswordClicked'");
    target.layoutModifypassword = Utils.castView(view, R.id.layout_modifypassword, "field 'layoutModifypassword'", LinearLayout.class);
    modifyPasswordView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not open two
    // screens or start two update checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutModifypasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "field 'layoutAbout' and method 'onLayoutAboutClicked'");
    target.layoutAbout = Utils.castView(view, R.id.layout_about, "field 'layoutAbout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutAboutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_check_update, "field 'layoutCheckUpdate' and method 'onLayoutCheckUpdateClicked'");
    target.layoutCheckUpdate = Utils.castView(view, R.id.layout_check_update, "field 'layoutCheckUpdate'", LinearLayout.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutCheckUpdateClicked();
      }
    });
    // Logout and the scroll view are only looked up and cast; no listener is attached to them
    // here.
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", LinearLayout.class);
    target.scrollViewManagements = Utils.findRequiredViewAsType(source, R.id.scrollViewManagements, "field 'scrollViewManagements'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MineAct target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutModifypassword = null;
    target.layoutAbout = null;
    target.layoutCheckUpdate = null;
    target.btnLogout = null;
    target.scrollViewManagements = null;

    // Removing the listeners drops their captured reference to the activity held by the views.
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}
