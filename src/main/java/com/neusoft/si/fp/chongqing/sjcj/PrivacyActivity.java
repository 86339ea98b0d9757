/*
 * Shows a fixed privacy page in a WebView below a title bar whose back button closes the activity.
 * The content view must be set first, because both the title bar setup and the WebView lookup
 * depend on the inflated layout.
 */
package com.neusoft.si.fp.chongqing.sjcj;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;

public class PrivacyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "详细信息");

        WebView webView = findViewById(R.id.webView);

        webView.loadUrl("http://data-portal.example:32301/ywgz/cpad/html/app/cq_privacy.html");
    }
}
