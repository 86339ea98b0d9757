/*
 * Settings for the skip button: a click listener, which is null by default, and a visibility
 * value, which defaults to View.VISIBLE.
 */
package com.neusoft.si.lvlogin.lib.inspay.certification.config;

import android.view.View;

/**
 * Description: 实名认证配置：“跳过”按钮的点击事件与可见性（默认可见、无额外事件）
 */
public class CertRunConfig {
    private View.OnClickListener clickListener;
    private int isVisible = View.VISIBLE;

    public CertRunConfig() {
    }

    public CertRunConfig(View.OnClickListener clickListener, int isVisible) {
        this.clickListener = clickListener;
        // Stored as given; any int is kept, not only the View visibility constants.
        this.isVisible = isVisible;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getIsVisible() {
        return isVisible;
    }
}
