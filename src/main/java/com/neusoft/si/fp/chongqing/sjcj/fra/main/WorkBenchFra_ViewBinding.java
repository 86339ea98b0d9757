/*
 * Connects a WorkBenchFra to the views inside a source view. The constructor looks up each
 * required ID, stores the view in the matching fragment field and, for fourteen RelativeLayouts,
 * installs a listener that forwards clicks to target.onViewClicked. unbind undoes this: it clears
 * the target, nulls the fragment's fields and detaches every listener. The constructor must run
 * first and unbind at most once, since a second unbind throws IllegalStateException.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra.main;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class WorkBenchFra_ViewBinding implements Unbinder {
  /**
   * The fragment being bound, set by the constructor and nulled by unbind; a null value is the
   * signal that the bindings are already released.
   */
  private WorkBenchFra target;

  /**
   * One field per clickable layout, kept only so that unbind can remove the click listener it
   * installed.
   */
  private View jcfxClickView;
  private View dcjbClickView;
  private View pkhxxhsClickView;
  private View qdClickView;
  private View gzrzClickView;
  private View xxwhClickView;
  private View rkbgClickView;
  private View hqtClickView;
  private View rkqtClickView;
  private View lbcsbzClickView;
  private View tprkhtkClickView;
  private View pkhsqClickView;
  private View pkdbrdClickView;
  private View newClickView;

  /**
   * source is the root in which every ID is searched; a required view that is absent makes the
   * lookup fail here, so the layout must contain all these IDs. The quoted strings only describe
   * the field or method in that failure message.
   */
  public WorkBenchFra_ViewBinding(final WorkBenchFra target, View source) {
    this.target = target;

    // Finds the view and casts it to the given class in one step; a view of the wrong type also
    // fails here rather than later in the fragment.
    target.worker_recently_gv = Utils.findRequiredViewAsType(source, R.id.worker_recently_gv, "field 'worker_recently_gv'", GridView.class);
    target.mRlLdgbTitle = Utils.findRequiredViewAsType(source, R.id.rl_ldgb_title, "field 'mRlLdgbTitle'", RelativeLayout.class);
    target.mLinearLdgbContain = Utils.findRequiredViewAsType(source, R.id.linear_ldgb_contain, "field 'mLinearLdgbContain'", LinearLayout.class);
    target.mRlZccjTitle = Utils.findRequiredViewAsType(source, R.id.rl_zccj_title, "field 'mRlZccjTitle'", RelativeLayout.class);
    target.mLinearZccjContain = Utils.findRequiredViewAsType(source, R.id.linear_zccj_contain, "field 'mLinearZccjContain'", LinearLayout.class);
    target.mRlJldaTitle = Utils.findRequiredViewAsType(source, R.id.rl_jlda_title, "field 'mRlJldaTitle'", RelativeLayout.class);
    target.mLinearJldaContain = Utils.findRequiredViewAsType(source, R.id.linear_jlda_contain, "field 'mLinearJldaContain'", LinearLayout.class);
    // Reused for each clickable layout: looked up once, then cast into the field and also given
    // the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_lingdao_jcfx, "field 'mRlJcfx' and method 'onViewClicked'");
    target.mRlJcfx = Utils.castView(view, R.id.rl_lingdao_jcfx, "field 'mRlJcfx'", RelativeLayout.class);
    // Saved so that unbind can reach the same view even after the fragment's field is nulled.
    jcfxClickView = view;
    // Debouncing drops rapid repeated clicks. Every listener calls the same onViewClicked, so the
    // fragment must tell the layouts apart by the clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lingdao_dcjb, "field 'mRlDcjb' and method 'onViewClicked'");
    target.mRlDcjb = Utils.castView(view, R.id.rl_lingdao_dcjb, "field 'mRlDcjb'", RelativeLayout.class);
    dcjbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pkhxxhs, "field 'mRlPkhxxhs' and method 'onViewClicked'");
    target.mRlPkhxxhs = Utils.castView(view, R.id.rl_pkhxxhs, "field 'mRlPkhxxhs'", RelativeLayout.class);
    pkhxxhsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qd, "field 'mRlQd' and method 'onViewClicked'");
    target.mRlQd = Utils.castView(view, R.id.rl_qd, "field 'mRlQd'", RelativeLayout.class);
    qdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gzrz, "field 'mRlGzrz' and method 'onViewClicked'");
    target.mRlGzrz = Utils.castView(view, R.id.rl_gzrz, "field 'mRlGzrz'", RelativeLayout.class);
    gzrzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xxwh, "field 'mRlXxwh' and method 'onViewClicked'");
    target.mRlXxwh = Utils.castView(view, R.id.rl_xxwh, "field 'mRlXxwh'", RelativeLayout.class);
    xxwhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rkbg, "field 'mRlrkbg' and method 'onViewClicked'");
    target.mRlrkbg = Utils.castView(view, R.id.rl_rkbg, "field 'mRlrkbg'", RelativeLayout.class);
    rkbgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hqt, "field 'mRlHqt' and method 'onViewClicked'");
    target.mRlHqt = Utils.castView(view, R.id.rl_hqt, "field 'mRlHqt'", RelativeLayout.class);
    hqtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rkqt, "field 'mRlRkqt' and method 'onViewClicked'");
    target.mRlRkqt = Utils.castView(view, R.id.rl_rkqt, "field 'mRlRkqt'", RelativeLayout.class);
    rkqtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lbcsbz, "field 'mRlLbcsbz' and method 'onViewClicked'");
    target.mRlLbcsbz = Utils.castView(view, R.id.rl_lbcsbz, "field 'mRlLbcsbz'", RelativeLayout.class);
    lbcsbzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tprkhtk, "field 'mRlTprkhtk' and method 'onViewClicked'");
    target.mRlTprkhtk = Utils.castView(view, R.id.rl_tprkhtk, "field 'mRlTprkhtk'", RelativeLayout.class);
    tprkhtkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pkhsq, "field 'mRlPkhsq' and method 'onViewClicked'");
    target.mRlPkhsq = Utils.castView(view, R.id.rl_pkhsq, "field 'mRlPkhsq'", RelativeLayout.class);
    pkhsqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pkdbrd, "field 'mRlPkdbrd' and method 'onViewClicked'");
    target.mRlPkdbrd = Utils.castView(view, R.id.rl_pkdbrd, "field 'mRlPkdbrd'", RelativeLayout.class);
    pkdbrdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last clickable layout, rl_new, follows the same find, cast, save and listen pattern as
    // the thirteen before it.
    view = Utils.findRequiredView(source, R.id.rl_new, "field 'mRlNew' and method 'onViewClicked'");
    target.mRlNew = Utils.castView(view, R.id.rl_new, "field 'mRlNew'", RelativeLayout.class);
    newClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WorkBenchFra target = this.target;
    // Guards against a second call: after the first unbind the target is null, so calling again
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the fragment keeps no reference to the view hierarchy once it is
    // unbound.
    target.worker_recently_gv = null;
    target.mRlLdgbTitle = null;
    target.mLinearLdgbContain = null;
    target.mRlZccjTitle = null;
    target.mLinearZccjContain = null;
    target.mRlJldaTitle = null;
    target.mLinearJldaContain = null;
    target.mRlJcfx = null;
    target.mRlDcjb = null;
    target.mRlPkhxxhs = null;
    target.mRlQd = null;
    target.mRlGzrz = null;
    target.mRlXxwh = null;
    target.mRlrkbg = null;
    target.mRlHqt = null;
    target.mRlRkqt = null;
    target.mRlLbcsbz = null;
    target.mRlTprkhtk = null;
    target.mRlPkhsq = null;
    target.mRlPkdbrd = null;
    target.mRlNew = null;

    // Each listener captures target, so removing it keeps the views from holding the fragment;
    // dropping the saved reference afterwards releases the view itself.
    jcfxClickView.setOnClickListener(null);
    jcfxClickView = null;
    dcjbClickView.setOnClickListener(null);
    dcjbClickView = null;
    pkhxxhsClickView.setOnClickListener(null);
    pkhxxhsClickView = null;
    qdClickView.setOnClickListener(null);
    qdClickView = null;
    gzrzClickView.setOnClickListener(null);
    gzrzClickView = null;
    xxwhClickView.setOnClickListener(null);
    xxwhClickView = null;
    rkbgClickView.setOnClickListener(null);
    rkbgClickView = null;
    hqtClickView.setOnClickListener(null);
    hqtClickView = null;
    rkqtClickView.setOnClickListener(null);
    rkqtClickView = null;
    lbcsbzClickView.setOnClickListener(null);
    lbcsbzClickView = null;
    tprkhtkClickView.setOnClickListener(null);
    tprkhtkClickView = null;
    pkhsqClickView.setOnClickListener(null);
    pkhsqClickView = null;
    pkdbrdClickView.setOnClickListener(null);
    pkdbrdClickView = null;
    newClickView.setOnClickListener(null);
    newClickView = null;
  }
}
