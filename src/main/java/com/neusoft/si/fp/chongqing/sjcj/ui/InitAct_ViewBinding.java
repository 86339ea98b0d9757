/*
 * Looks up the view with id webView under the given root, or the window's decor view, and stores
 * it in InitAct.mWebView. It fails if the view is absent or of another type. unbind clears that
 * field and throws if called a second time.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.j2jlib.webview.TenWebView;

public class InitAct_ViewBinding implements Unbinder {

    private InitAct target;


    public InitAct_ViewBinding(InitAct target) {
        // Uses the decor view as root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InitAct_ViewBinding(InitAct target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", TenWebView.class);

    }

    @Override
    public void unbind() {
        InitAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;

    }

}
