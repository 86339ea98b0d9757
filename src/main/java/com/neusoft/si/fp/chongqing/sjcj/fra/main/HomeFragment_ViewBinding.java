/*
 * Connects the home fragment's layout to its fields and sends clicks on four views to its
 * onViewClicked method. The constructor finds each id in the source view, casts it to the field's
 * type and throws at once if a required view is missing or of another type. unbind later sets
 * every field back to null and detaches the listeners, and it may run only once.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.util.VerticalSwipeRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Reference to the bound fragment; unbind sets it to null, which marks the binding as released.
   */
  private HomeFragment target;

  /**
   * The four clickable views, kept only so unbind can detach their listeners; the retry view is
   * not stored on the fragment.
   */
  private View viewTest, viewRetry, viewNoticeMore, viewNewsMore;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method so the
    // error points at what failed.
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'btn_test' and method 'onViewClicked'");
    target.btn_test = Utils.castView(view, R.id.btn_test, "field 'btn_test'", Button.class);
    viewTest = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its reset, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the class and throws if the layout holds another view
    // type under this id.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", ScrollView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.mRecycleNotice = Utils.findRequiredViewAsType(source, R.id.m_recycle_notice, "field 'mRecycleNotice'", RecyclerView.class);
    target.mRecycleFpNews = Utils.findRequiredViewAsType(source, R.id.m_recycle_fpNews, "field 'mRecycleFpNews'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.mRlImageNewsNull = Utils.findRequiredViewAsType(source, R.id.rl_image_news_null, "field 'mRlImageNewsNull'", RelativeLayout.class);
    target.mRlRetry = Utils.findRequiredViewAsType(source, R.id.m_rl_retry, "field 'mRlRetry'", RelativeLayout.class);
    target.mTvRequest = Utils.findRequiredViewAsType(source, R.id.m_tv_request, "field 'mTvRequest'", TextView.class);
    // rl_retry is a different id from m_rl_retry above; it is bound only for clicks, and
    // onViewClicked receives the tapped view.
    view = Utils.findRequiredView(source, R.id.rl_retry, "method 'onViewClicked'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_notice_more, "field 'mLinearNoticeMore' and method 'onViewClicked'");
    target.mLinearNoticeMore = Utils.castView(view, R.id.linear_notice_more, "field 'mLinearNoticeMore'", LinearLayout.class);
    viewNoticeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'mRlNotice'", RelativeLayout.class);
    target.mRlFpNews = Utils.findRequiredViewAsType(source, R.id.rl_fp_news, "field 'mRlFpNews'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_fp_news_more, "field 'mLinearFpNewsMore' and method 'onViewClicked'");
    target.mLinearFpNewsMore = Utils.castView(view, R.id.linear_fp_news_more, "field 'mLinearFpNewsMore'", LinearLayout.class);
    viewNewsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.btn_test = null;
    target.banner = null;
    target.mScroll = null;
    target.recycleView = null;
    target.mRecycleNotice = null;
    target.mRecycleFpNews = null;
    target.mSwipeRefreshLayout = null;
    target.mRlImageNewsNull = null;
    target.mRlRetry = null;
    target.mTvRequest = null;
    target.mLinearNoticeMore = null;
    target.mRlNotice = null;
    target.mRlFpNews = null;
    target.mLinearFpNewsMore = null;

    // Listeners are removed too, because each captures the fragment and would keep it reachable
    // from the views.
    viewTest.setOnClickListener(null);
    viewTest = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewNoticeMore.setOnClickListener(null);
    viewNoticeMore = null;
    viewNewsMore.setOnClickListener(null);
    viewNewsMore = null;
  }
}
