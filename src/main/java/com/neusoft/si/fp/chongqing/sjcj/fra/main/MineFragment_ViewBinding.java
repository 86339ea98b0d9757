/*
 * Looks up the fragment's views in the inflated layout, stores them in the fragment's fields, and
 * wires click listeners on eight of them so that taps are routed back to the fragment's handler
 * methods. The constructor does all the binding in one pass and keeps the clickable views in
 * private fields. unbind later detaches those listeners and nulls every fragment field the
 * constructor set. Construction must happen after the layout is inflated. unbind may run only once
 * per instance, because a second call finds the target already cleared and throws.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. unbind sets it to null, and that null also marks
     * that the bindings were already cleared.
     */
    private MineFragment target;

    /**
     * Views that received click listeners, kept here so unbind can remove those listeners even
     * after it has nulled the fragment's own fields.
     */
    private View clickableAbout, clickableCheckUpdate, clickableModifyPassword, clickableMaptool, clickableShare, clickablePoint, clickableSort, clickableRegister;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws an exception carrying the quoted description if the id is absent
        // from source, so a layout missing any of these views stops construction instead of
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.layout_about, "field 'layoutAbout' and method 'onViewClicked'");
        target.layoutAbout = Utils.castView(view, R.id.layout_about, "field 'layoutAbout'", LinearLayout.class);
        clickableAbout = view;
        // The debouncing listener drops extra clicks that arrive before the current one is
        // handled, so a double tap fires the handler once. The tapped view is forwarded so that
        // the shared handler can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_check_update, "field 'layoutCheckUpdate' and method 'onViewClicked'");
        target.layoutCheckUpdate = Utils.castView(view, R.id.layout_check_update, "field 'layoutCheckUpdate'", LinearLayout.class);
        clickableCheckUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a handler are found and cast in one step and get no listener, so they have
        // no entry among the clickable fields.
        target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", LinearLayout.class);
        target.logout_tv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logout_tv'", TextView.class);
        target.scrollViewManagements = Utils.findRequiredViewAsType(source, R.id.scrollViewManagements, "field 'scrollViewManagements'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.layout_modifypassword, "field 'layoutModifypassword' and method 'onLayoutModifypasswordClicked'");
        target.layoutModifypassword = Utils.castView(view, R.id.layout_modifypassword, "field 'layoutModifypassword'", LinearLayout.class);
        clickableModifyPassword = view;
        // This row calls a dedicated handler that takes no arguments, unlike the shared
        // onViewClicked(View) used for most of the other rows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLayoutModifypasswordClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_maptool, "field 'layoutMaptool' and method 'onViewClicked'");
        target.layoutMaptool = Utils.castView(view, R.id.layout_maptool, "field 'layoutMaptool'", LinearLayout.class);
        clickableMaptool = view;
        // Here the no-argument onViewClicked overload is called, so the handler receives no
        // clicked view and cannot tell which row fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.fpName = Utils.findRequiredViewAsType(source, R.id.fp_name, "field 'fpName'", TextView.class);
        target.fpAccount = Utils.findRequiredViewAsType(source, R.id.fp_account, "field 'fpAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_share_linear, "field 'mine_share_linear' and method 'onViewClicked'");
        target.mine_share_linear = Utils.castView(view, R.id.mine_share_linear, "field 'mine_share_linear'", LinearLayout.class);
        clickableShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.login_top_linear = Utils.findRequiredViewAsType(source, R.id.login_top_linear, "field 'login_top_linear'", RelativeLayout.class);
        target.update_passwd_linear = Utils.findRequiredViewAsType(source, R.id.update_passwd_linear, "field 'update_passwd_linear'", LinearLayout.class);

        target.tvDebug = Utils.findRequiredViewAsType(source, R.id.tv_debug, "field 'tvDebug'", TextView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_point, "field 'llPoint' and method 'onViewClicked'");
        target.llPoint = Utils.castView(view, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
        clickablePoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onViewClicked'");
        target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
        clickableSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The field name differs from the layout id here. The lookup goes only by
        // R.id.register_agent, and the quoted text appears only in the error message.
        view = Utils.findRequiredView(source, R.id.register_agent, "field 'llRegister' and method 'onViewClicked'");
        target.llRegister = Utils.castView(view, R.id.register_agent, "field 'llRegister'", LinearLayout.class);
        clickableRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBaseReg = Utils.findRequiredViewAsType(source, R.id.ll_base_reg, "field 'llBaseReg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // a repeated unbind hits the exception instead of working on released views.
        MineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields lets the old view hierarchy be collected while the
        // fragment object lives on, for example when its view is destroyed and later recreated.
        target.layoutAbout = null;
        target.layoutCheckUpdate = null;
        target.btnLogout = null;
        target.logout_tv = null;
        target.scrollViewManagements = null;
        target.layoutModifypassword = null;
        target.layoutMaptool = null;
        target.fpName = null;
        target.fpAccount = null;
        target.mine_share_linear = null;
        target.login_top_linear = null;
        target.update_passwd_linear = null;
        target.tvDebug = null;
        target.tvPoint = null;
        target.tvSort = null;
        target.llPoint = null;
        target.llSort = null;
        target.llRegister = null;
        target.llBaseReg = null;

        // Each listener is cleared before the reference is dropped, because the anonymous listener
        // holds the fragment and would otherwise keep it reachable through the view.
        clickableAbout.setOnClickListener(null);
        clickableAbout = null;
        clickableCheckUpdate.setOnClickListener(null);
        clickableCheckUpdate = null;
        clickableModifyPassword.setOnClickListener(null);
        clickableModifyPassword = null;
        clickableMaptool.setOnClickListener(null);
        clickableMaptool = null;
        clickableShare.setOnClickListener(null);
        clickableShare = null;
        clickablePoint.setOnClickListener(null);
        clickablePoint = null;
        clickableSort.setOnClickListener(null);
        clickableSort = null;
        clickableRegister.setOnClickListener(null);
        clickableRegister = null;
    }
}
