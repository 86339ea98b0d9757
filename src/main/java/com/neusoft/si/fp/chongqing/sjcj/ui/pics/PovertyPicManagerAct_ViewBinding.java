/*
 * Wires nine of PovertyPicManagerAct's views. Three images and three labels each get a debounced
 * click listener that forwards to onImgClick or onTxtClick, and three state labels are bound
 * without listeners. Each clickable view is kept in a bound field so that unbind can detach its
 * listener after clearing the activity's fields. A missing id or a wrong view type makes the
 * lookups throw during binding.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class PovertyPicManagerAct_ViewBinding implements Unbinder {
    private PovertyPicManagerAct target;

    /**
     * These are held only so unbind can remove the listeners, because the activity's own fields
     * are set to null first and can no longer be used for that.
     */
    private View boundImgHz;
    private View boundImgSn;
    private View boundImgSw;
    private View boundTxtHz;
    private View boundTxtSn;
    private View boundTxtSw;

    public PovertyPicManagerAct_ViewBinding(PovertyPicManagerAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture it. Each listener passes the clicked
     * view, so one handler receives clicks from all three images and can tell them apart by that
     * view.
     */
    public PovertyPicManagerAct_ViewBinding(final PovertyPicManagerAct target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, and it goes into the exception
        // message when the view is missing.
        view = Utils.findRequiredView(source, R.id.imgHz, "field 'imgHz' and method 'onImgClick'");
        // castView throws, naming the field, if the found view is not an ImageView.
        target.imgHz = Utils.castView(view, R.id.imgHz, "field 'imgHz'", ImageView.class);
        boundImgHz = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
        // so a quick double tap calls onImgClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgSn, "field 'imgSn' and method 'onImgClick'");
        target.imgSn = Utils.castView(view, R.id.imgSn, "field 'imgSn'", ImageView.class);
        boundImgSn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgSw, "field 'imgSw' and method 'onImgClick'");
        target.imgSw = Utils.castView(view, R.id.imgSw, "field 'imgSw'", ImageView.class);
        boundImgSw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgClick(p0);
            }
        });
        // The three labels follow the same pattern but forward their clicks to onTxtClick.
        view = Utils.findRequiredView(source, R.id.txtHz, "field 'txtHz' and method 'onTxtClick'");
        target.txtHz = Utils.castView(view, R.id.txtHz, "field 'txtHz'", TextView.class);
        boundTxtHz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTxtClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtSn, "field 'txtSn' and method 'onTxtClick'");
        target.txtSn = Utils.castView(view, R.id.txtSn, "field 'txtSn'", TextView.class);
        boundTxtSn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTxtClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtSw, "field 'txtSw' and method 'onTxtClick'");
        target.txtSw = Utils.castView(view, R.id.txtSw, "field 'txtSw'", TextView.class);
        boundTxtSw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTxtClick(p0);
            }
        });
        // The state labels take no clicks, so they are bound without a listener or a bound field.
        target.txtHzState = Utils.findRequiredViewAsType(source, R.id.txtHzState, "field 'txtHzState'", TextView.class);
        target.txtSnState = Utils.findRequiredViewAsType(source, R.id.txtSnState, "field 'txtSnState'", TextView.class);
        target.txtSwState = Utils.findRequiredViewAsType(source, R.id.txtSwState, "field 'txtSwState'", TextView.class);
    }

    @Override
    public void unbind() {
        PovertyPicManagerAct target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHz = null;
        target.imgSn = null;
        target.imgSw = null;
        target.txtHz = null;
        target.txtSn = null;
        target.txtSw = null;
        target.txtHzState = null;
        target.txtSnState = null;
        target.txtSwState = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer reach it through them.
        boundImgHz.setOnClickListener(null);
        boundImgHz = null;
        boundImgSn.setOnClickListener(null);
        boundImgSn = null;
        boundImgSw.setOnClickListener(null);
        boundImgSw = null;
        boundTxtHz.setOnClickListener(null);
        boundTxtHz = null;
        boundTxtSn.setOnClickListener(null);
        boundTxtSn = null;
        boundTxtSw.setOnClickListener(null);
        boundTxtSw = null;
    }
}
