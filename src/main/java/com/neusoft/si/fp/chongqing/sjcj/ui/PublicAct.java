/*
 * Shows one web page in a TenWebView, passed in through the launching Intent, with a progress bar,
 * a file picker and a JS bridge that lets the page steer native behaviour. onCreate calls
 * initView. That may first upload a point record, then sets up the action bar, configures and
 * loads the page through setWebSettings, caches the login token and registers the bridge handlers.
 * The shared field goBackDoFunction decides what the back key, the system back action and the
 * action-bar arrow do. Bridge handlers set it, and load errors reset it to null. File-chooser
 * callbacks are held in mUploadMessage/mUploadMessages until onActivityResult or
 * cancelFilePathCallback answers them.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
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
import com.neusoft.si.fp.chongqing.sjcj.net.IPoint;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.obj.OptionBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.PointBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.PointResponseBean;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.StringUtils;
import com.neusoft.si.j2jlib.webview.BaseSiWebViewActivity;
import com.neusoft.si.j2jlib.webview.CustomWebViewClient;
import com.neusoft.si.j2jlib.webview.OnGoBackDoInterface;
import com.neusoft.si.j2jlib.webview.TenWebView;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PublicAct extends BaseSiAct {
    /**
     * Chrome client that drives the overlay progress bar and keeps the page's file-chooser
     * callbacks in the activity's fields so onActivityResult can answer them later.
     */
    public  class TenWebChromeClient extends WebChromeClient
    {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any other value re-shows it if a previous load had hidden it,
            // then sets the value. For example, 40 on a new navigation makes it visible at 40.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            LogUtils.i(TAG,"openFileChooser 1"+"    acceptType:  "+acceptType);
            mUploadMessage = uploadMsg;
        }
        public void openFileChooser(ValueCallback<Uri> uploadMsg){
            LogUtils.i(TAG, "openFileChooser 2");
            mUploadMessage = uploadMsg;
        }
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            LogUtils.i(TAG,"openFileChooser 3"+"    acceptType:  "+acceptType+"   capture:  "+capture);
            mUploadMessage = uploadMsg;
        }
        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,  WebChromeClient.FileChooserParams fileChooserParams) {
            Log.d("publicact","onShowFileChooser: 走的是这里 onshowfilechooser");
            flag=true;
            mUploadMessages = filePathCallback;
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("*/*");
            intent.addCategory("android.intent.category.OPENABLE");
            startActivityForResult(intent, TAKE_FILE_REQUEST_CODE);
            return true;
        }

    }

    /**
     * Request code that onActivityResult matches to route the picked file back to mUploadMessages.
     */
    private final static int TAKE_FILE_REQUEST_CODE = 16;
    protected TenWebView webView;
    protected WebSettings settings;
    /**
     * Pending callbacks from the page's file input; each is answered once and then set to null,
     * either with a result or with null.
     */
    protected ValueCallback<Uri> mUploadMessage;
    protected ValueCallback<Uri[]> mUploadMessages;
    private  Button btn;
    private String token;
    private ProgressBar progressbar;
    /**
     * Last URI array delivered to the page; built from a single picked item.
     */
    protected Uri[] results = null;
    /**
     * True from onShowFileChooser until a result with no data arrives; it lets the no-data path
     * cancel only when a chooser was really opened.
     */
    private  boolean flag=false;
    private Intent intent;

    private boolean isSuccess = false;
    private boolean isError = false;

    private TextView tvError;

    /**
     * Current back behaviour; null means back just finishes the activity. Bridge handlers pick one
     * of the three strategies below.
     */
    private OnGoBackDoInterface goBackDoFunction;

    /**
     * Calls the superclass onBackPressed directly, which skips this class's override and so cannot
     * loop back into goBackDoFunction.
     */
    private OnGoBackDoInterface GO_BACK_DO_FUNCTION_NATIVE = new OnGoBackDoInterface() {
        @Override
        public void invoke() {
            PublicAct.super.onBackPressed();
        }
    };
    /**
     * Walks back through WebView history and finishes the activity once the first page is reached.
     */
    private OnGoBackDoInterface GO_BACK_DO_FUNCTION_WEB = new OnGoBackDoInterface() {
        @Override
        public void invoke() {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    };

    /**
     * Leaves the back action to the page by calling its J2J.onCustomGoBackSuccessed function;
     * nothing native happens.
     */
    private OnGoBackDoInterface GO_BACK_DO_FUNCTION_CUSTOM = new OnGoBackDoInterface() {
        @Override
        public void invoke() {
            webView.loadUrl("javascript:J2J.onCustomGoBackSuccessed()");
        }
    };

    public void setActionBarBackFuctionNative() {
        this.goBackDoFunction = GO_BACK_DO_FUNCTION_NATIVE;
        Log.d(TAG, "setActionBarBackFuctionNative: ");
    }

    public void setActionBarBackFunctionWeb() {
        this.goBackDoFunction = GO_BACK_DO_FUNCTION_WEB;
        Log.d(TAG, "setActionBarBackFunctionWeb: ");
    }

    public void setActionBarBackFunctionCustom() {
        this.goBackDoFunction = GO_BACK_DO_FUNCTION_CUSTOM;
        Log.d(TAG, "setActionBarBackFunctionCustom: ");
    }


    /**
     * 系统物理返回动作
     */
    @Override
    public void onBackPressed() {
        // Runs the chosen strategy, then always cancels pending file callbacks so the page is not
        // left waiting after navigation.
        if (goBackDoFunction != null) {
            Log.d(TAG, "onBackPressed: goback");
            goBackDoFunction.invoke();
        } else {
            Log.d(TAG, "onBackPressed: finish");

            finish();
        }
        //取消文件选择回调
        cancelFilePathCallback();
    }

    /**
     * 系统物理返回按钮监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes BACK and returns true without calling super, so the key is fully handled here.
        // Unlike onBackPressed, this path does not cancel file callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (goBackDoFunction != null) {
                Log.d(TAG, "onKeyDown: goback");
                goBackDoFunction.invoke();
            } else {

                finish();
                Log.d(TAG, "onKeyDown: finish");

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up the web view, button and error text by
        // id.
        setContentView(R.layout.act_public_web);
        StatusBarUtils.setStatusBar(this);
        initView();
    }

    @Override
    public void initView() {
        //进度条
        initProgressBar();
        // The progress bar is added as a child of the web view; its AbsoluteLayout params pin it
        // at 0,0 over the top of the page.
        webView = getId(R.id.webView);
        webView.addView(progressbar);
        // Tapping the error text closes the screen.
        tvError = (TextView) findViewById(R.id.tv_error);
        tvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicAct.this.finish();
            }
        });

        intent = getIntent();
        String point = intent.getStringExtra("point_add");
        // The point upload runs only when the Intent carries point_add and a login token exists;
        // it is fired asynchronously and does not hold up the page load.
        if (goToEdit(point)) {//触发上传积分流程
            String pointToken = getSysInnerToken();
            sendPointToServer(pointToken);
        }

        intent.getStringExtra("edit_webview_id");
        //header标题
        String title = intent.getStringExtra("web_title");
        //链接
        String url = intent.getStringExtra("web_url");

        // The action-bar back arrow follows the same rules as the back key; the title falls back
        // to the default when web_title is missing.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goBackDoFunction != null) {
                    goBackDoFunction.invoke();
                    Log.d(TAG, "onClick: gobakbar");
                } else {
                    Log.d(TAG, "onClick: finish");

                    finish();
                }
            }
        }, title == null ? "详细信息" : title);
        // Order matters: the page is configured and loaded first, then the token field is filled,
        // and only then are bridge calls made that send this.token to the page.
        setWebSettings(url);
        getNativeAccessToken();
        registerNativeMethod4J2J();


    }

    /**
     * 判断是否要使用流程处理转发积分
     */
    private boolean goToEdit(String point) {
        // Returns true only when the extra is non-null and the stored token is non-empty. For
        // example, point "5" with token "" gives false. The extra's value is not used beyond this
        // null check.
        if (point == null) {
            return false;
        }
        String token = getSysInnerToken();
        if(StringUtils.isNullOrEmpty(token)){
            return false;
        }
        return true;
    }

    /**
     * 发送点到服务器中
     * @param pointToken 用户token
     */
    private void sendPointToServer(String pointToken) {
        // Cookie pairs sent with the request. The body nests options (opt modifydata, type dao)
        // and body.save.zr02Log with class name, mapper namespace, sqlId insert and a one-item
        // data list.
        HashMap<String, String> cookieMap = new HashMap<>();
        cookieMap.put("agent", "mobile");
        cookieMap.put("token", pointToken);
        PointBean pointBean = new PointBean();
        OptionBean optionBean = new OptionBean();
        optionBean.setOpt("modifydata");
        optionBean.setType("dao");
        pointBean.setOptions(optionBean);
        PointBean.BodySaveBean bodySave = new PointBean.BodySaveBean();
        PointBean.BodySaveBean.SaveBean save = new PointBean.BodySaveBean.SaveBean();
        PointBean.BodySaveBean.SaveBean.Zr02Bean zr02LogBean = new PointBean.BodySaveBean.SaveBean.Zr02Bean();
        zr02LogBean.setClassname("com.neusoft.biz.business.chongqing.entity.Zr02Log");
        zr02LogBean.setNamespace("com.neusoft.biz.business.chongqing.mapper.Zr02LogMapper");
        zr02LogBean.setSqlId("insert");

        List<PointBean.BodySaveBean.SaveBean.Zr02Bean.DataBean> listData = new ArrayList<>();//设置实体json体
        // A fresh DataBean with no fields set in this method is the single data entry.
        PointBean.BodySaveBean.SaveBean.Zr02Bean.DataBean dataBean = new PointBean.BodySaveBean.SaveBean.Zr02Bean.DataBean();
        listData.add(dataBean);
        zr02LogBean.setData(listData);
        save.setZr02Log(zr02LogBean);
        bodySave.setSave(save);
        pointBean.setBody(bodySave);
        // Builds the client with a header interceptor and an access cookie made from the same
        // token; create may return null, hence the check.
        IPoint point= new CustomRestAdapter<IPoint>(this,"points.example:32301",IPoint.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access",pointToken,"points.example:32301"),cookieMap).create();
        if(point!=null){
            // The response is only logged on success or failure; nothing on screen depends on it.
            point.savePoint(pointBean).enqueue(new ISCallback<PointResponseBean>(this,PointResponseBean.class) {
                @Override
                public void onSuccess(int tag,PointResponseBean response) {
                    LogUtils.d("qin","point_上传成功__"+response);
                }
                @Override
                public void onFailure(NetErrorKind errorKind, String errorMessage) {
                    LogUtils.d("qin","point_上传失败");
                }
            });
    }
    }

    private void initProgressBar() {
        // Horizontal bar, full width and 23 px high, starting at 0.
        progressbar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 23, 0, 0));
        progressbar.setProgress(0);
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
    public void onError(Call call, IOException e, String requestCode) {

    }

    @Override
    public void onHandleResponsePost(Call call, Response response, String requestCode) {

    }

    /**
     * Registers named handlers the page can call, pushes the token to the page's getUserToken
     * handler at once, and binds btn to push it again. Each handler does its action and then
     * replies with null. If the action throws, the exception is logged and no reply is sent.
     */
    protected void registerNativeMethod4J2J() {
        btn=getId(R.id.btn);
        webView.registerHandler("Native.requestRefreshCookie", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    PublicAct.this.requestRefreshCookie();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        // Relies on getNativeAccessToken having run just before, so this.token is the stored token
        // or "" rather than null.
        webView.callHandler("getUserToken", this.token, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("TAG","onCallBack:"+data);
                Toast.makeText(PublicAct.this, data,Toast.LENGTH_LONG).show();
            }
        });
        webView.callHandler("getCode", "我是谁", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("TAG","onCallBack:"+data);
                Toast.makeText(PublicAct.this, data,Toast.LENGTH_LONG).show();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.callHandler("getUserToken", token, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        Log.e("TAG","onCallBack:"+data);
                        Toast.makeText(PublicAct.this, data,Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        webView.registerHandler("Native.setActionBarBackFuctionNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    PublicAct.this.setActionBarBackFuctionNative();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        webView.registerHandler("Native.setActionBarBackFuctionWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    PublicAct.this.setActionBarBackFunctionWeb();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        // Replies with null data; the token reaches the page only through the getUserToken calls
        // above.
        webView.registerHandler("Native.requestGetToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        webView.registerHandler("Native.setActionBarBackFuctionCustom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    PublicAct.this.setActionBarBackFunctionCustom();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        // finish only schedules closing, so the reply to the page still runs after it.
        webView.registerHandler("Native.killSelf", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    PublicAct.this.finish();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    private void requestRefreshCookie() {
        // Delegates to the application singleton's relogin; the page is told nothing more than the
        // null reply.
        MyApp.getInstance().relogin();
    }


    /**
     * 获取内部token
     */
    public void getNativeAccessToken() {
        // getSysInnerToken never returns null, so isEmpty is safe; the log shows only whether a
        // token exists.
        this.token = getSysInnerToken();
        LogUtils.i(TAG, "用户token:" + (token.isEmpty() ? "" : "***"));
    }

    public String getSysInnerToken() {
        // Reads the token from the LOGIN storage singleton and maps null to "" so callers can test
        // emptiness without null checks.
        String pTokenStr = StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr();
        return pTokenStr != null ? pTokenStr : "";
    }

    /**
     * 设置WebSettings
     */
    protected void setWebSettings(String url) {

        // Without a web view nothing can be configured or loaded, so the call only logs and
        // returns.
        if (webView == null) {
            webViewIsNull();
            return;
        }

        //WebView加载web资源
        settings = webView.getSettings();
        // 开启javascript
        settings.setJavaScriptEnabled(true);
        //打开缩放
        settings.setBuiltInZoomControls(true);
        //自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // Wide viewport with overview mode fits the page to the screen width. SINGLE_COLUMN below
        // reflows content, and setSupportZoom(false) is applied after the zoom-control settings.
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(true);                                //设置显示放大控件
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小。
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//重新布局
        settings.setLoadWithOverviewMode(true);//自适应手机屏幕大小

        //允许访问文件
        settings.setAllowFileAccess(true);


        //启用缓存和数据库
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // With an active network, normal cache rules apply. Offline, cached copies are used even
        // when stale, and the network is tried only on a miss.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {//有网
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {//没网
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // One directory under the app's private files is used for both the database and the app
        // cache path.
        String dir = getFilesDir().getAbsolutePath() + "/cache";
        Log.e("cacheDirPath==", dir);

        //设置数据库路径
        settings.setDatabasePath(dir);
        settings.setAppCachePath(dir);


        // Lets page script open new windows without a user gesture.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        //只允许图片等被动混合内容，不允许混合脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //仅在可调试构建中启用调试模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            webView.setWebContentsDebuggingEnabled(true);
        }
        //同步cookie设置
        syncCookie(PublicAct.this, url, getSysInnerToken());
        //启用硬件加速

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //设置webview客户端
        webView.setWebViewClient(new CustomWebViewClient(this, webView) {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }


            // Any load or HTTP error resets goBackDoFunction to null, so back just finishes the
            // screen instead of using a strategy the failed page chose, such as the custom JS
            // call.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                goBackDoFunction = null;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d(TAG, "onReceivedError: " + error);
                goBackDoFunction = null;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                goBackDoFunction = null;
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        //设置WebChromeClient
        webView.setWebChromeClient(new TenWebChromeClient());
        //设置webview的默认事件处理Handler
        webView.setDefaultHandler(new DefaultHandler());

        //加载对应web页面
        webView.loadUrl(url);
    }


    /**
     * 同步Cookie操作
     */
    private void syncCookie(Context context, String url, String token) {
        try {
            LogUtil.d("Nat: webView.syncCookie.url", url);
            // Clears every existing cookie, then writes a single access cookie. For token t the
            // value is "access=t;domain=<domain of url>;path=/". Any failure is logged and the
            // page loads without it.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            String cookieValue = String.format("access=%s", token) + String.format(";domain=%s", BaseSiWebViewActivity.getDomainName(url)) + String.format(";path=%s", "/");
            cookieManager.setCookie(url, cookieValue);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            LogUtil.e("Nat: webView.syncCookie failed", e.toString());
        }
    }

    /**
     * 清空缓存
     */
    protected void clear() {
        if (webView == null) {
            webViewIsNull();
            return;
        }
        // Clears the cache, including disk files because of true, and the back history.
        webView.clearCache(true);
        webView.clearHistory();
    }

    /**
     * 判断WebView是否有初始化的提示
     */
    private void webViewIsNull() {
        LogUtils.i(TAG, "WebView还没有初始化");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // No data comes back when the picker is cancelled. Callbacks are cancelled only when
        // onShowFileChooser opened it, and flag is reset.
        if (intent == null) {    //未返回数据时取消回调
            if (flag) {
                cancelFilePathCallback();
                flag = false;
            }
            return;
        }
        switch (requestCode) {
            case TAKE_FILE_REQUEST_CODE:
                String result = intent.getDataString();
                Log.d(TAG, "onActivityResult: "+result);
                // A non-OK result or a missing URI answers the page with null so its file input is
                // released.
                if (resultCode != RESULT_OK || result == null) {
                    cancelFilePathCallback();
                    flag = false;
                    break;
                }
                // Wraps the picked URI in a one-item array, delivers it and drops the callback so
                // it is answered only once.
                results = new Uri[]{Uri.parse(intent.getDataString())};
                mUploadMessages.onReceiveValue(results);
                mUploadMessages = null;
                break;
        }
    }

    /**
     * Answers any pending callback with null and clears it; the WebView does not open another
     * chooser while one is unanswered.
     */
    private void cancelFilePathCallback() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadMessages != null) {
            mUploadMessages.onReceiveValue(null);
            mUploadMessages = null;
        }
    }


    /**
     * JS 调用android的方法
     */
    private class AndroidtoJs  {



        PublicAct publicAct;
        public AndroidtoJs(PublicAct act){
            this.publicAct=act;
        }
        @JavascriptInterface
        public void closeWnbd(){
            publicAct.finish();
            System.out.println("JS调用了Android的hello方法");
        }

    }

}
