/*
 * Static helpers that turn a platform ActionBar into one of four custom layouts. Each one enables
 * the custom view and turns off the home, title and logo displays. It zeroes the elevation where
 * supported and inflates its layout. It then wires the given title or listener into views looked
 * up in that layout and returns the same bar.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.actionbar;

import android.app.ActionBar;
import android.os.Build;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class SiActionBar {
    /**
     * 菜单
     */
    public static ActionBar getMainActionBar(ActionBar actionBar, String title) {
        actionBar.setDisplayShowCustomEnabled(true);//显示自定义
        actionBar.setDisplayShowHomeEnabled(false);//显示返回键..
        actionBar.setDisplayShowTitleEnabled(false);//显示标题
        actionBar.setDisplayUseLogoEnabled(false);//ICON图标显示
        // setElevation exists only from API 21, so the guard keeps older devices from calling a
        // missing method; zero removes the shadow under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//elevation 影响
            actionBar.setElevation(0);
        }
        // This inflates the layout into the bar, so getCustomView only returns it after this call;
        // the lookup below depends on that order.
        actionBar.setCustomView(R.layout.actionbar_main);
        // If the layout has no view with this id, findViewById returns null and setText throws.
        TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.title);
        textView.setText(title);
        return actionBar;
    }


    /**
     * 有左返回键和文字,右无图片
     */
    public static ActionBar getRetrunTextBar(ActionBar actionBar, View.OnClickListener clickListener, String title) {
        actionBar.setDisplayShowCustomEnabled(true);//显示自定义
        actionBar.setDisplayShowHomeEnabled(false);//显示返回键..
        actionBar.setDisplayShowTitleEnabled(false);//显示标题
        actionBar.setDisplayUseLogoEnabled(false);//ICON图标显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//elevation 影响
            actionBar.setElevation(0);
        }
        actionBar.setCustomView(R.layout.action_bar_return_text);
        LinearLayout linearLayout = (LinearLayout) actionBar.getCustomView().findViewById(R.id.ll_layout_actionbar);
        // The listener sits on the containing layout rather than on one child, so a tap anywhere
        // inside it reaches clickListener.
        linearLayout.setOnClickListener(clickListener);
        TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.actionBar_webView_title);
        textView.setText(title);
        return actionBar;
    }

    /**
     * 主页面
     *
     * @param callPhone 是否显示拨打电话按钮
     */
    public static ActionBar getMainPage(ActionBar actionBar, View.OnClickListener onClickListener, String title, Boolean callPhone) {
        actionBar.setDisplayShowCustomEnabled(true);//显示自定义
        actionBar.setDisplayShowHomeEnabled(false);//显示返回键..
        actionBar.setDisplayShowTitleEnabled(false);//显示标题
        actionBar.setDisplayUseLogoEnabled(false);//ICON图标显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//elevation 影响
            actionBar.setElevation(0);
        }
        actionBar.setCustomView(R.layout.action_bar_main);
        LinearLayout linearLayout = (LinearLayout) actionBar.getCustomView().findViewById(R.id.call_phone_linear);
        // callPhone is a boxed Boolean, so passing null throws here when it is unboxed.
        if (callPhone) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the row's space in the layout.
            linearLayout.setVisibility(View.INVISIBLE);
        }
        // The listener is attached even when the row is hidden, but an invisible view gets no
        // taps, so it only fires when callPhone is true.
        linearLayout.setOnClickListener(onClickListener);
        TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.actionBar_webView_title);
        textView.setText(title);
        return actionBar;
    }

    /**
     * 工作搜索栏
     */
    public static ActionBar setSearchWorkBar(ActionBar actionBar, TextWatcher textWatcher) {
        actionBar.setDisplayShowCustomEnabled(true);//显示自定义
        actionBar.setDisplayShowHomeEnabled(false);//显示返回键..
        actionBar.setDisplayShowTitleEnabled(false);//显示标题
        actionBar.setDisplayUseLogoEnabled(false);//ICON图标显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//elevation 影响
            actionBar.setElevation(0);
        }
        actionBar.setCustomView(R.layout.action_bar_worker);
        EditText mEditText = (EditText) actionBar.getCustomView().findViewById(R.id.main_work_search_et);
        // The layout was freshly inflated above, so this watcher is the only one on the new field
        // and sees every edit to the search text.
        mEditText.addTextChangedListener(textWatcher);
        return actionBar;
    }
}
