/*
 * Loads a bundled HTML page into a web view with JavaScript, storage and caching enabled, and on a
 * button press calls the page's init function with the stored login token. onCreate first runs
 * initView, which finds the views, configures the settings and starts the page load. It then runs
 * iniWebView, which needs the button found in initView to attach its listener. onPageFinished
 * records that a load has completed in loadUrlComplete.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.j2jlib.webview.TenWebView;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

public class TestActivity extends AppCompatActivity{

    private TenWebView tenWebView;
    private WebSettings webSettings;
    private BridgeWebView webview;
    private Button bt;
    private boolean loadUrlComplete=false;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test);
        initView();
        iniWebView();

    }

    private void iniWebView() {
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                initJ2J();
            }
        });
    }


    private void initJ2J() {
        String token = getSysInnerToken();
        // The token is placed inside single quotes in the script, and getSysInnerToken turns a
        // null token into an empty string so the page never receives the text "null".
        tenWebView.loadUrl("javascript:init('" + token + "', '1104')");
    }


    private void initView() {
        tenWebView = (TenWebView) findViewById(R.id.webview);
        bt=(Button) findViewById(R.id.bt);


        webSettings = tenWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        ConnectivityManager cManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cManager.getActiveNetworkInfo();
        // With no active network, cached content is used when present even if stale, and the
        // network is tried otherwise; with a network, the normal cache rules apply.
        if (info != null) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setUserAgentString("User-Agent: MicroMessenger-A");
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        tenWebView.setWebViewClient(new MyWebViewClient());
        tenWebView.loadUrl("file:///android_asset/test2.html");


    }

    public String getSysInnerToken() {
        // Reads the token from the LOGIN storage singleton, then reads it a second time to return
        // it; a null token becomes "".
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class)
                .getpTokenStr() != null){
            return StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class)
                    .getpTokenStr();
        }else{
            return "";
        }
    }

    public class MyWebViewClient extends WebViewClient {

        //页面完成
        @Override
        public void onPageFinished(WebView view, String url) {
            // Set when any page load in this view finishes, including pages opened from within the
            // first one.
            loadUrlComplete=true;
        }

    }

}
