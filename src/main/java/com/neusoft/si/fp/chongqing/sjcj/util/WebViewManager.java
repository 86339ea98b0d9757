/*
 * Configures a TenWebView for hybrid pages: it sets the settings, cookie, progress bar, file
 * chooser, download handling and the named bridge handlers that page scripts call, and it routes
 * the ActionBar back button to one of three back strategies. Callers take the shared instance from
 * INSTANCE(), then call initWebView, setIWebViewJ2JListener and initSetting(url), and only then
 * loadWebView(url). initSetting needs the listener because syncCookie reads its token. Every
 * native action the page asks for goes out through IWebViewListener, and each change of back
 * strategy is pushed to it through refreshGobackFunction.
 */
package com.neusoft.si.fp.chongqing.sjcj.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.j2jlib.webview.CustomWebViewClient;
import com.neusoft.si.j2jlib.webview.OnGoBackDoInterface;
import com.neusoft.si.j2jlib.webview.OnLoadStartDoInterface;
import com.neusoft.si.j2jlib.webview.TenWebView;
import com.neusoft.si.j2jlib.webview.bean.ParamResult;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * 描述 webview
 */
public class WebViewManager {

    private final String TAG = "WebViewMangeer";
    /**
     * Shared instance that INSTANCE() creates on its first call; the public constructor can still
     * make separate instances that do not share this state.
     */
    private static WebViewManager mWebViewManger = null;
    private Context mContext;

    /**
     * Set by initWebView; loadWebView and initSetting only log and do nothing while it is null,
     * but the back strategies, bridge handlers and processAfterScan use it without a null check.
     */
    private TenWebView mWebView;

    private IWebViewListener mWebViewListener;  //webview的回调监听

    private String URL;

    public WebViewManager() {
    }

    /**
     * Lazily creates the instance with a plain null check and no locking, so it should be called
     * from one thread, normally the UI thread.
     */
    public static WebViewManager INSTANCE() {
        if (mWebViewManger == null) {
            mWebViewManger = new WebViewManager();
        }
        return mWebViewManger;
    }


    /**
     * 初始化需要使用的webview
     */
    public void initWebView(Context context, TenWebView mWebView) {
        // Only stores the references; settings, clients and handlers are applied later by
        // initSetting and loadWebView.
        this.mContext = context;
        this.mWebView = mWebView;
    }


    /**
     * 加载webview
     */
    public void loadWebView(String url) {
        URL = url;
        if (mWebView != null) {
            // Handlers are registered before loadUrl so that bridge calls made while the page
            // loads find a handler. Each call registers them again under the same names.
            registerNativeMethod4J2J();
            mWebView.loadUrl(url);
        } else {
            Log.d(TAG, "WebViewManager___initSetting: webview初始化失败");
        }


    }


    /**
     * 设置webview的回调监听
     */
    public void setIWebViewJ2JListener(IWebViewListener mWebViewListener) {
        // Must run before initSetting: initWebViewLocal reads getSysInnerToken from this listener,
        // and the error callbacks and back strategies call it without a null check.
        this.mWebViewListener = mWebViewListener;
    }


    /**
     * 初始化配置webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initSetting(String url) {
        if (mWebView != null) {
            mWebView.setDefaultHandler(new DefaultHandler());
            // The progress bar is created here and nowhere else, so TenWebChromeClient needs
            // initSetting to have run before any progress event arrives.
            progressbar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
            // AbsoluteLayout parameters place a full-width bar 23 pixels high at x=0, y=0, drawn
            // over the top edge of the page.
            progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 23, 0, 0));
            mWebView.addView(progressbar);

            // 监听webview的进度
            mWebView.setWebChromeClient(new TenWebChromeClient());
            // Settings and the cookie are applied before the WebViewClient is set; the url passed
            // here only decides the cookie's domain, and loading still happens in loadWebView.
            initWebViewLocal(mWebView, url);
            // Subclasses the library client so each load error also drops the current back
            // strategy.
            mWebView.setWebViewClient(new CustomWebViewClient(mContext, mWebView) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.d(TAG, "onPageFinished: ");
                    WebViewManager.this.mWebView.canGoBack();

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description,
                                            String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Setting the strategy to null and pushing it to the listener leaves the
                    // ActionBar back button with no web strategy after the page fails.
                    goBackDoFunction = null;
                    mWebViewListener.refreshGobackFunction(goBackDoFunction);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request,
                                            WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    goBackDoFunction = null;
                    mWebViewListener.refreshGobackFunction(goBackDoFunction);
                }
            });

            // When a load starts, the back button goes back to the default web strategy; a page
            // can then switch it through the Native.setActionBarBackFuction* handlers.
            this.mWebView.setOnLoadStartDoInterface(new OnLoadStartDoInterface() {
                @Override
                public void invoke() {
                    setActionBarBackFunctionWeb();
                }
            });

            // 绑定H5下载函数
            mWebView.setDownloadListener(new mWebViewDownLoadListener());

        } else {
            Log.d("", "WebViewManager___initSetting: webview初始化失败");
        }
    }

    /**
     * 配置webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewLocal(TenWebView mWebView, String url) {
        // Turns on JavaScript, file access, DOM storage, database and app cache, and stores the
        // settings in the webSettings field. It picks the cache mode from the network state,
        // points cache storage under the app's files directory, allows multiple windows, uses a
        // wide viewport, and then syncs the access cookie for url.
        webSettings = mWebView.getSettings();
        // 设置WebView是否允许访问文件
        webSettings.setAllowFileAccess(true);
        //支持js  //让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置Cache模式,允许应用uses HTML5 Application Caches
        webSettings.setAppCacheEnabled(true);
        // 启用(知道该WebView在使用的DOM storage)
        // 启用了DOM storage 掉API功能。
        webSettings.setDomStorageEnabled(true);
        // 启用(知道该WebView在使用的database storage) 启用数据库
        webSettings.setDatabaseEnabled(true);
        // 检测网络
        ConnectivityManager cwjManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; offline pages are then
        // served from cache and only fall back to the network on a cache miss.
        NetworkInfo info = cwjManager.getActiveNetworkInfo();
        if (info != null) {
            // 默认缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 无网络时优先使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 缓存数据的存储地址
        String cacheDirPath = mContext.getFilesDir().getAbsolutePath() + "/cache";
        // Database and app cache share one directory, for example <filesDir>/cache.
        Log.e("cacheDirPath==", cacheDirPath);
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);// 设置 Application Caches
        // 指定连接（User-Agent）
        webSettings.setUserAgentString("User-Agent: MicroMessenger-A");
        /* 设置WebView是否支持多屏窗口。 */
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        // Mixed content mode only exists from API 21, so older devices keep the default behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //Api>=19可用此方法，调试模式，支持webview调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Remote debugging is turned on only when the app is built debuggable and runs on API
            // 19 or later. This is a static call, so it affects every WebView in the process.
            TenWebView.setWebContentsDebuggingEnabled(true);
        }

        // Cookie同步
        syncCookie(mContext, url, mWebViewListener.getSysInnerToken());
    }


    /******************************** 以下，处理标题及回退函数 ********************************/

    private WebSettings webSettings;

    private ProgressBar progressbar;

    /**
     * H5进行返回处理：web能返回则返回，否则关闭页面
     */
    private OnGoBackDoInterface GO_BACK_DO_FUNCTION_WEB = new OnGoBackDoInterface() {
        // The default strategy walks back through the page history; only when there is no history
        // left does it close the screen and cancel any pending file chooser callback.
        @Override
        public void invoke() {
            if (mWebView.canGoBack()) {
                //	web页面返回
                mWebView.goBack();
                Log.d(TAG, "invoke:GO_BACK_DO_FUNCTION_WEB: webview goback");
            } else {
                //原生返回
                Log.d(TAG, "invoke:GO_BACK_DO_FUNCTION_WEB: webview 不能返回");
                mWebViewListener.closeActivity();
                mWebViewListener.cancelFilePathCallback();
            }
        }
    };

    //当前ActionBar返回按钮使用的回退函数
    public OnGoBackDoInterface goBackDoFunction = null;
    /**
     * Skips the page history and lets the listener handle the back press natively, passing null.
     */
    private OnGoBackDoInterface GO_BACK_DO_FUNCTION_NATIVE = new OnGoBackDoInterface() {

        @Override
        public void invoke() {
            //	原生返回，不走web
            mWebViewListener.goBack(null);
            Log.d(TAG, "invoke:原生 GO_BACK_DO_FUNCTION_NATIVE");
        }
    };


    /**
     * Hands the back press to the page by calling its J2J.onCustomGoBackSuccessed function;
     * nothing native happens unless the page does something in that function.
     */
    private OnGoBackDoInterface GO_BACK_DO_FUNCTION_CUSTOM = new OnGoBackDoInterface() {

        @Override
        public void invoke() {
            mWebView.loadUrl("javascript:J2J.onCustomGoBackSuccessed()");
            Log.d(TAG, "invoke: GO_BACK_DO_FUNCTION_CUSTOM");
        }
    };

    /**
     * 得到返回的方法
     */
    public OnGoBackDoInterface getGoBack() {
        // Returns null until a strategy is set, and again after a load error.
        return goBackDoFunction;
    }

    /**
     * 处理ActionBar中返回按钮的回调函数：web
     */
    public void setActionBarBackFunctionWeb() {

        // Each setter both stores the strategy and notifies the listener, so the ActionBar always
        // reflects the latest choice.
        goBackDoFunction = GO_BACK_DO_FUNCTION_WEB;
        mWebViewListener.refreshGobackFunction(goBackDoFunction);

    }

    /**
     * 处理ActionBar的回调函数：native
     */
    public void setActionBarBackFuctionNative() {
        goBackDoFunction = GO_BACK_DO_FUNCTION_NATIVE;
        mWebViewListener.refreshGobackFunction(goBackDoFunction);
    }


    /**
     * 处理ActionBar的回调函数：Custom
     */
    public void setActionBarBackFunctionCustom() {
        goBackDoFunction = GO_BACK_DO_FUNCTION_CUSTOM;
        mWebViewListener.refreshGobackFunction(goBackDoFunction);
    }


    /**
     * 注册提供给H5访问的原生方法
     */
    protected void registerNativeMethod4J2J() {

        // 测试
        mWebView.registerHandler("Native.showToast", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The page sends JSON that decodes into ParamResult, and its param is the text
                    // to show. This handler and Native.setNativeTitle answer the page even when
                    // decoding fails.
                    ParamResult paramResult = JsonUtil.decode(data, ParamResult.class);
                    Toast.makeText(mContext, paramResult.getParam(), Toast.LENGTH_SHORT).show();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, "Native.showToast", e);
                    function.onCallBack(null);
                }
            }
        });

        // killSelf：关闭当前页面
        mWebView.registerHandler("Native.killSelf", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // In this handler and the others that follow this pattern, the page gets its
                    // callback only on success; if the listener throws, the exception is logged
                    // and no reply is sent.
                    mWebViewListener.closeActivity();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        // setNativeTitle：给原生发送title
        mWebView.registerHandler("Native.setNativeTitle", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    ParamResult paramResult = JsonUtil.decode(data, ParamResult.class);
                    mWebViewListener.setActionBarTitle(paramResult.getParam());
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, "Native.setNativeTitle", e);
                    function.onCallBack(null);
                }
            }
        });
        // setActionBarBackFunctionNative：点击实际走的原生
        mWebView.registerHandler("Native.setActionBarBackFuctionNative", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    setActionBarBackFuctionNative();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        // setActionBarBackFunctionWeb: 点击走H5方法--返回
        mWebView.registerHandler("Native.setActionBarBackFuctionWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    setActionBarBackFunctionWeb();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        // requestGetToken: H5要密文
        mWebView.registerHandler("Native.requestGetToken", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    mWebViewListener.setNativeAccessToken();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        // requestRefreshCookie: H5要更新密文Cookie
        mWebView.registerHandler("Native.requestRefreshCookie", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    mWebViewListener.requestRefreshCookie();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        // setActionBarBackFunctionCustom: 点击走H5的自定义返回
        mWebView.registerHandler("Native.setActionBarBackFuctionCustom", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    setActionBarBackFunctionCustom();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        // errorReload: 错误重新加载
        mWebView.registerHandler("Native.errorReload", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Only acknowledges the call; no reload is started on the native side.
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        // 开始扫描二维码
        mWebView.registerHandler("Native.requestScanQrcode", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    mWebViewListener.beginScanQRCode();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        // 获取本地位置
        mWebView.registerHandler("Native.getSignInLoc", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Never calls function.onCallBack, so the page's callback for this call is not
                // invoked from here.
                mWebViewListener.getLocalPosition();

            }
        });

    }


    /**
     * 执行，给web端传递扫描结果字符串
     */
    public void processAfterScan(String result) {
        // 转义会结束JavaScript字符串字面量的字符
        result = result.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
        // The replace chain escapes backslashes first so that the backslashes added for quotes and
        // line breaks are not doubled. For example, the text a'b becomes a\'b, which keeps the
        // single-quoted JavaScript argument intact.
        mWebView.loadUrl("javascript:J2J.onQrcodeScanSuccessed('" + result + "')");
    }

    /**
     * 同步Cookie
     */
    @SuppressWarnings("deprecation") protected void syncCookie(Context mActivity, String url, String token) {
        // Any failure, including a bad URL from getDomainName, is caught and logged, and the page
        // then loads without the access cookie.
        try {
            LogUtil.d("Nat: webView.syncCookie.url", url);

            //Cookie包含了两个属性：NAME=VALUE和domain=.baidu.com，这两个属性让浏览器把Cookie也发送多有指定域名百度的服务器上。
            //当浏览器加载网页时，会把Cookie放在请求header中发给服务器。

            //在setCookie之前，须先调用CookieSyncManager.createInstance(context)，
            // CookieSyncManager用于同步存储在RAM的cookies到FLASH的
            CookieSyncManager.createInstance(mActivity);
            // CookieSyncManager.createInstance above must run first, because
            // CookieSyncManager.getInstance() further down throws if no instance was created.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Every stored cookie, for every site, is cleared before the access cookie is set, so
            // earlier sessions do not carry over.
            cookieManager.removeSessionCookie();//移除
            cookieManager.removeAllCookie();
            // Only whether a cookie exists is logged, never its value.
            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                LogUtil.d("Nat: webView.syncCookieOutter.oldCookie", "present");
            }
            cookieManager.setCookie(url, String.format("access=%s", token) +
                    String.format(";domain=%s", getDomainName(url)) +
                    String.format(";path=%s", "/"));

            // Flushes the cookie from memory to storage on older platforms.
            CookieSyncManager.getInstance().sync();
            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                LogUtil.d("Nat: webView.syncCookie.newCookie", "present");
            }
        } catch (Exception e) {
            LogUtil.e("Nat: webView.syncCookie failed", e.toString());

        }
    }

    /**
     * Throws URISyntaxException for a malformed URL. A URL with no host, such as a file URL, makes
     * getHost return null, so startsWith throws a NullPointerException; syncCookie catches both.
     */
    public static String getDomainName(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String domain = uri.getHost();
        return domain.startsWith("www.") ? domain.substring(4) : domain;
    }

    /**
     * description: WebChromeClient
     */

    public class TenWebChromeClient extends WebChromeClient {

        /**
         * Progress runs from 0 to 100. Any value below 100 shows the bar and updates it, and 100
         * hides it, so a new load makes the bar visible again.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);

        }


        public void openFileChooser(ValueCallback<Uri> uploadMessage, String acceptType) {
            LogUtils.i(TAG, "openFileChooser 1");
            mWebViewListener.setUploadMessage(uploadMessage);
            mWebViewListener.choosePicture();
        }

        // For Android < 3.0
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            LogUtils.i(TAG, "openFileChooser 2");
            mWebViewListener.setUploadMessage(uploadMsg);
            mWebViewListener.choosePicture();
        }

        // For Android > 4.1.1
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            LogUtils.i(TAG, "openFileChooser 3");
            mWebViewListener.setUploadMessage(uploadMsg);

            mWebViewListener.choosePicture();

        }

        // For Android  > 5.0支持多张上传
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            // The multi-file callback goes to setUploadMessages. The listener must invoke it or
            // cancel it, otherwise the page cannot start another file chooser.
            LogUtils.i(TAG, "openFileChooser 4:" + uploadMsg.toString());

            mWebViewListener.setUploadMessages(uploadMsg);
            mWebViewListener.choosePicture();
            // Returning true tells the WebView that the app has taken charge of the callback.
            return true;
        }
    }

    /*****处理h5附件下载*****/
    private class mWebViewDownLoadListener implements DownloadListener {
        /**
         * The download is not saved by the app; its URL is passed to whichever app handles
         * ACTION_VIEW.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Log.i("tag", "url=" + url);
            Log.i("tag", "userAgent=" + userAgent);
            Log.i("tag", "contentDisposition=" + contentDisposition);
            Log.i("tag", "mimetype=" + mimetype);
            Log.i("tag", "contentLength=" + contentLength);

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // A context that is not an Activity cannot start an activity without
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // ActivityNotFoundException is raised when no installed app can open the URL; it is
            // logged and the download is dropped.
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "onDownloadStart", e);
            }

        }
    }
}
