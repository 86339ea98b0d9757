/*
 * Shows a server-stored HTML record, fetched by the id in the launching intent, inside a
 * TenWebView with a JS bridge. onCreate shows a CustomPD loading dialog. initView then posts a log
 * record through sendPointToServer, configures the WebView and its cookie in setWebSettings, reads
 * the stored login token and registers the bridge handlers, in that order. It calls getHtmlContent
 * last. The record's HTML, or a fixed "resource not found" heading, goes through callWebHtml to
 * getWebHtml, which wraps it in a styled page, loads it on the UI thread and dismisses the dialog.
 * Pressing back on the dialog cancels the pending request and finishes the activity.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.app.MyApp;
import com.neusoft.si.fp.chongqing.sjcj.net.IEditWebView;
import com.neusoft.si.fp.chongqing.sjcj.net.IPoint;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.obj.EditWebViewResBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.OptionBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.PointBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.PointResponseBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.ReqEditBean;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.StringUtils;
import com.neusoft.si.j2jlib.webview.BaseSiWebViewActivity;
import com.neusoft.si.j2jlib.webview.CustomWebViewClient;
import com.neusoft.si.j2jlib.webview.TenWebView;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import retrofit2.Call;

public class WebEditAct extends BaseSiAct {
    protected TenWebView webView;
    protected WebSettings settings;

    //根据id请求资源
    private Call<EditWebViewResBean> htmlContent;
    /**
     * Read from the "edit_webview_id" extra, 0 when the extra is absent, and sent as the record id
     * in getHtmlContent.
     */
    private Long id;
    private Intent intent;

    private boolean isSuccess = false;

    /**
     * 是否请求网络失败
     */
    private boolean isError = false;

    private TextView tvError;
    //用户token
    private String token;
    /**
     * Created by initProgressBar, added as a child of the WebView, and shown, updated or hidden by
     * the WebChromeClient's onProgressChanged.
     */
    private ProgressBar progressbar;
    private Button btn;
    private CustomPD pd;

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_public_web);
        StatusBarUtils.setStatusBar(this);
        //进入页面显示加载框
        pd = new CustomPD(this, R.style.ModuleLoginCommProgressDialog);
        pd.show();
        pd.setOnKeyBack(new CustomPD.OnKeyBackListener() {
            @Override
            public void onBackClick(DialogInterface dialog) {
                // The request exists only after getHtmlContent has built it, so it may still be
                // null here.
                if (htmlContent != null) {
                    htmlContent.cancel();
                }
                finish();
            }
        });

        initView();
    }


    @Override
    public void initView() {
        // Must run before the WebView lookup below, because addView(progressbar) needs the bar to
        // exist.
        initProgressBar();
        webView = (TenWebView) getId(R.id.webView);
        webView.addView(progressbar);
        tvError = (TextView) findViewById(R.id.tv_error);
        tvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击关闭页面
                finish();
            }
        });

        intent = getIntent();
        intent.getStringExtra("point_add");
        // The log post is enqueued on its own; its callbacks only log, and nothing waits for them
        // before the HTML request.
        sendPointToServer("zipVNVMWOrrdJ5K+yvE5Mufcv+i6CVQSS1vLZF77ndVqanc7Aj/yQN/rcVAIuie+fuheU8rx+59az6oSXNtToXykJ9mKk9ZhkvBvk5BetCo=");

        // With no "edit_webview_id" extra the request is sent with id 0.
        id = intent.getLongExtra("edit_webview_id", 0);
        String title = intent.getStringExtra("web_title");
        String url = intent.getStringExtra("web_url");
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, title == null ? "详细信息" : title);


        // The url from the "web_url" extra is used only as the target and domain of the access
        // cookie set in syncCookie; the page body itself is loaded from HTML later.
        setWebSettings(url); // 设置web fragment settings

        // Runs before registerNativeMethod4J2J so that token is already filled when the
        // "getUserToken" handler is called there.
        getNativeAccessToken(); // native获取系统内置Token

        registerNativeMethod4J2J(); // Native注册方法到JavaScript

        // Called last, after settings and bridge handlers are in place, so the HTML it loads runs
        // in a fully configured WebView.
        getHtmlContent(id,
                "zipVNVMWOrrdJ5K+yvE5Mufcv+i6CVQSS1vLZF77ndVqanc7Aj/yQN/rcVAIuie+fuheU8rx+59az6oSXNtToXykJ9mKk9ZhkvBvk5BetCo=");
    }

    /**
     * True only when the argument is non-null and the stored login token is non-empty.
     */
    private boolean goToEdit(String mTokenStr) {
        return mTokenStr != null && !StringUtils.isNullOrEmpty(getSysInnerToken());
    }

    /**
     * Sends the record id with options opt "modifydata" and type "dao", plus "agent" and "token"
     * headers and an "access" cookie built from mTokenStr. With an empty token it only shows a
     * toast and returns, so no request is made and the loading dialog stays up.
     */
    private void getHtmlContent(Long id, String mTokenStr) {

        if (StringUtils.isNullOrEmpty(mTokenStr)) {
            Toast.makeText(this, "token为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> headerPairs = new HashMap<>(); // header set
        headerPairs.put("agent", "mobile");
        headerPairs.put("token", mTokenStr);
        OptionBean optionBean = new OptionBean();
        optionBean.setOpt("modifydata");
        optionBean.setType("dao");
        ReqEditBean reqEditBean = new ReqEditBean();
        reqEditBean.setOptions(optionBean);
        reqEditBean.setId(id);

        htmlContent = new CustomRestAdapter<>(this, "service.example:32301", IEditWebView.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access", mTokenStr, "service.example:32301"), headerPairs)
                .create().getHtmlContent(reqEditBean);
        htmlContent.enqueue(new ISCallback<EditWebViewResBean>(this, EditWebViewResBean.class) {

            @Override
            public void onSuccess(int i, EditWebViewResBean editWebViewResBean) {
                Log.d(BaseSiAct.TAG, "onSuccess: ");
                editWebViewResBean.getId();
                // An options code of 1 with non-empty content shows that content; any other code,
                // or empty content, shows the "resource not found" heading. For example, code 1
                // with content "" still gives the heading.
                int code = editWebViewResBean.getOptions().getCode();
                String html ="<h1 class=\"ql-align-center\">您访问的资源不存在</h1>";
                if (code == 1) {
                    String content = editWebViewResBean.getContent();
                    if (!StringUtils.isNullOrEmpty(content)) {
                        html = content;
                    }
                }
                callWebHtml(html);


            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String s) {
                Log.d(BaseSiAct.TAG, "onFailure: ");
                // getWebHtml calls closeDialog again after this; the second call does nothing
                // because closeDialog checks isShowing.
                closeDialog();
                String mErrorHtml = "<h1 class=\"ql-align-center\">您访问的资源不存在</h1>";
                callWebHtml(mErrorHtml);

            }
        });

    }

    /**
     * The StringBuilder that getWebHtml returns is not used here; the page is loaded as a side
     * effect of that call.
     */
    private void callWebHtml(String html) {
        getWebHtml(html);
    }

    /**
     * 向服务器提交Zr02Log记录
     */
    private void sendPointToServer(String mToken) {
        //请求头
        Map<String, String> headerPairs = new HashMap<>();
        headerPairs.put("agent", "mobile");
        headerPairs.put("token", mToken);
        PointBean pointBean = new PointBean();

        OptionBean optionBean = new OptionBean();
        optionBean.setOpt("modifydata");
        optionBean.setType("dao");
        pointBean.setOptions(optionBean);

        PointBean.BodySaveBean bodySaveBean = new PointBean.BodySaveBean();

        PointBean.BodySaveBean.SaveBean saveBean = new PointBean.BodySaveBean.SaveBean();
        PointBean.BodySaveBean.SaveBean.Zr02Bean zr02BeanOlder = new PointBean.BodySaveBean.SaveBean.Zr02Bean();
        zr02BeanOlder.setClassname("com.neusoft.biz.business.chongqing.entity.Zr02Log");
        zr02BeanOlder.setNamespace("com.neusoft.biz.business.chongqing.mapper.Zr02LogMapper");
        zr02BeanOlder.setSqlId("insert");
        List<PointBean.BodySaveBean.SaveBean.Zr02Bean.DataBean> mBeans = new ArrayList<>();
        PointBean.BodySaveBean.SaveBean.Zr02Bean.DataBean dataBean = new PointBean.BodySaveBean.SaveBean.Zr02Bean.DataBean();
        mBeans.add(dataBean);
        zr02BeanOlder.setData(mBeans);
        saveBean.setZr02Log(zr02BeanOlder);

        bodySaveBean.setSave(saveBean);

        pointBean.setBody(bodySaveBean);

        IPoint iPoint = new CustomRestAdapter<>(this, "service.example:32301", IPoint.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access", mToken, "service.example:32301"), headerPairs)
                .create();
        // The adapter's create() result is checked before use; when it is null nothing is sent.
        if (iPoint != null) {
            iPoint.savePoint(pointBean).enqueue(new ISCallback<PointResponseBean>(this, PointResponseBean.class) {
                @Override
                public void onSuccess(int i, PointResponseBean editWebViewResBean) {
                    LogUtils.d("qin", "point_上传成功__" + editWebViewResBean);

                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {

                    LogUtils.d("qin", "point_上传失败");

                }
            });
        }

    }

    /**
     * Horizontal bar, full width and 23 px high, placed at (0,0) through AbsoluteLayout params so
     * it sits on top of the WebView content.
     */
    private void initProgressBar() {
        progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new android.widget.AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 23, 0, 0));
        progressbar.setProgress(0);
    }


    @Override
    public void onHandleResponsePost(okhttp3.Call call, Response response, String s) {

    }

    @Override
    public void initData() {

    }


    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onError(okhttp3.Call call, IOException e, String s) {

    }


    /**
     * Registers "Native.requestRefreshCookie" for the page. It then calls the page's
     * "getUserToken" handler once right away with the current token and again on every tap of the
     * R.id.btn button. Each reply is shown in a long toast.
     */
    protected void registerNativeMethod4J2J() {
        // J2J
        btn = (Button) getId(R.id.btn);
        webView.registerHandler("Native.requestRefreshCookie", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // If relogin throws, the exception is only logged and the JS callback is never
                // answered; on success the page gets a null reply.
                try {
                    requestRefreshCookie();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(BaseSiAct.TAG, e.getMessage());
                }
            }
        });

        // Native调用Javascript
        webView.callHandler("getUserToken", token, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("TAG", "onCallBack:" + data);
                Toast.makeText(WebEditAct.this, data, Toast.LENGTH_LONG).show();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                webView.callHandler("getUserToken", token, new CallBackFunction() {

                    @Override
                    public void onCallBack(String data) {

                        Log.e("TAG", "onCallBack:" + data);
                        Toast.makeText(WebEditAct.this, data, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    private void requestRefreshCookie() {
        MyApp.getInstance().relogin();
    }

    /**
     * 获取native内置的Token
     */
    public void getNativeAccessToken() {
        // The log line shows only whether the token is empty, as "空" or "***", never the token
        // itself.
        token = getSysInnerToken();
        LogUtils.i(TAG, "用户token:" + (StringUtils.isNullOrEmpty(token) ? "空" : "***"));
    }

    /**
     * 内置本地获取token
     *
     * @return
     */
    public String getSysInnerToken() {

        //获取到系统存储的缓存token
        if (StorageFactory.getFactory("LOGIN")
                .getSingleton(this, LoginSingleton.class)
                .getpTokenStr() != null) {

            return StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class)
                    .getpTokenStr();

        }
        return "";
    }

    /**
     * 设置Web fragment Settings
     *
     * @param url
     */
    protected void setWebSettings(String url) {
        // With no WebView nothing is configured; the cookie and the chrome client are not set
        // either.
        if (null == webView) {
            webViewIsNull();
            return;
        }
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 不加这一句JS无效
        settings.setBuiltInZoomControls(true);//支持缩放
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        // Zoom setters run in sequence, so the final value is the one each later call leaves.
        settings.setSupportZoom(false); // 禁止页面缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        ConnectivityManager manager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With an active network pages load normally; with none, cached copies are used first, so
        // previously loaded resources can still show offline.
        if (info != null) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Database and app-cache storage both go to a "cache" folder under the app's private files
        // directory.
        String appCacheDir = getFilesDir().getAbsolutePath() + "/cache";
        Log.e("cacheDirPath==", appCacheDir);
        settings.setDatabasePath(appCacheDir);
        settings.setAppCachePath(appCacheDir);

        //支持多窗口
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Every override first calls the CustomWebViewClient behaviour; the newer onReceivedError
        // only adds a debug log.
        webView.setWebViewClient(new CustomWebViewClient(this, webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            /*webView 页面加载出现异常*/
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d(BaseSiAct.TAG, "onReceivedError: " + error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the page load some plain-HTTP resources when the page itself
            // is HTTPS, on Lollipop and later.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 仅在可调试构建中允许调试WebView内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            TenWebView.setWebContentsDebuggingEnabled(true);
        }
        // The cookie is set before any content is loaded, using the stored token at this moment
        // rather than the token field, which is filled afterwards.
        syncCookie(this, url, getSysInnerToken());
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any other value shows it again if hidden and sets the
                // value. For example, 40 shows the bar at 40, then 100 hides it.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressbar.getVisibility() == View.GONE)//开始加载网页时显示进度条
                        progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Handles bridge messages from the page that name no registered handler.
        webView.setDefaultHandler(new DefaultHandler());

    }

    /**
     * 根据Html字符串拼接Web页面
     *
     * @param html
     * @return
     */
    private StringBuilder getWebHtml(String html) {
        final StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html>");
        sb.append("<html lang=\"en\">");
        sb.append("<head>");
        sb.append("<title>编辑界面</title>");
        sb.append("<style>");
        sb.append(".book-show {overflow-y: hidden; display: flex; flex-direction: column; background: white; height: 100%;}");
        sb.append(".book-show h1 {font-size: 3rem;}");
        sb.append(".book-show h1 * {font-size: 3rem;}");
        sb.append(".book-show h2 {font-size: 2.5rem;}");
        sb.append(".book-show h2 * {font-size: 2.5rem;}");
        sb.append(".book-show img {max-width: 100%;}");
        sb.append(".book-show p {font-size: 2rem;}");
        sb.append("</style>");
        sb.append("</head>");
        sb.append("<body>");
        sb.append("<div id=\"content\" class=\"book-show\">");
        sb.append(html);
        sb.append("</div>");
        sb.append("</body>");
        sb.append("</html>");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null base URL means relative links and images in the fragment have no base to
                // resolve against.
                webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
            }
        });
        closeDialog(); // close loading...

        return sb;
    }


    /**
     * JavaScript调用Android 方法
     */
    @JavascriptInterface
    public void jsCallAndroid() {
        // Shows a toast only; it takes no data from the page and returns nothing.
        Toast.makeText(this, "js调用Android方法", Toast.LENGTH_SHORT).show();
    }

    /**
     * Web页面携带Token传递
     *
     * @param context
     * @param url
     * @param accToken
     */
    private void syncCookie(Context context, String url, String accToken) {
        try {
            LogUtil.d("Nat: webView.syncCookie.url", url);

            //使用CookieSyncManager保持Cookie同步
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            //允许接受Cookie
            cookieManager.setAcceptCookie(true);
            //清理旧Cookie
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            //设置新Cookie
            String value = String.format("access=%s", accToken) +
                    String.format(";domain=%s", BaseSiWebViewActivity.getDomainName(url)) +
                    String.format(";path=%s", "/");
            cookieManager.setCookie(url, value);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            LogUtil.e("Nat: webView.syncCookie failed", e.toString());
        }
    }

    /**
     * 清除WebView缓存
     */
    protected void clear() {
        // Like setWebSettings, it only logs and returns when the WebView has not been found.
        if (null == webView) {
            webViewIsNull();
            return;
        }
        // 清理Webview缓存数据
        webView.clearCache(true);
        webView.clearHistory();
    }


    /**
     * 关闭加载框
     */
    public void closeDialog() {
        // Safe to call several times: it dismisses only a dialog that exists and is still showing.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }


    /**
     * WebView还没有初始化
     */
    private void webViewIsNull() {
        LogUtils.i(TAG, "WebView还没有初始化");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 覆盖KEYCODE_BACK，防止不经意退出
        if (null == webView) {
            // Before the WebView exists every key is consumed, so back does not close the
            // activity.
            webViewIsNull();
            return true;
        }

        // Back walks the WebView's history first; only when there is none does the default
        // handling finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
