/*
 * Hosts a web page whose URL and title arrive as intent extras, and links that page to native
 * features: toasts, title changes, back-button behaviour, token delivery, QR scanning, downloads
 * and file or photo upload. onCreate calls initView, which checks the extras and then sets up the
 * action bar, the WebView and its clients (initData) and the named bridge handlers that page
 * script calls. Back handling goes through the shared goBackDoFunction field. Load starts, bridge
 * calls and load errors switch it between native, web-history, custom-script and null, where null
 * means finish. Each upload keeps the page's pending ValueCallback in mUploadMessage or
 * mUploadMessages until onActivityResult, the video compressor or a cancel path answers it and
 * clears it.
 */
package com.neusoft.si.j2jlib.webview;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.zxing.client.android.CaptureActivity;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.j2jlib.R;
import com.neusoft.si.j2jlib.SelectPicPopupWindowH5;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.j2jlib.upload.CustomPhotoPickerListener;
import com.neusoft.si.j2jlib.utils.DialogUtils;
import com.neusoft.si.j2jlib.utils.FileUtils;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.j2jlib.utils.T;
import com.neusoft.si.j2jlib.webview.bean.ParamResult;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;

import me.iwf.photopicker.PhotoPicker;

/**
 * Subclasses can override the protected and public hooks (gotoMine, requestRefreshCookie,
 * getSysInnerToken, registerNativeMethod4J2J) to change what the page gets from the native side.
 */
public class BaseSiWebViewActivity extends SiPermissionActivity {

    private final String TAG = BaseSiWebViewActivity.class.getSimpleName();
    //传递过来的参数名称
    public static final String INTENT_PARAM_URL = "INTENT_PARAM_URL";
    public static final String INTENT_PARAM_TITLE = "INTENT_PARAM_TITLE";
    /**
     * Request code for CaptureActivity. onActivityResult only acts on it together with RESULT_OK.
     */
    private int SCAN_CODE = 888;
    //用来处理回调 5.0以下  5.0以上
    protected ValueCallback<Uri> mUploadMessage;
    /**
     * Pending answers to the page's file input. The single-Uri form is stored by the
     * openFileChooser overloads and the array form by onShowFileChooser. Every path that answers
     * one sets it to null afterwards, so later paths skip it and never answer twice.
     */
    protected ValueCallback<Uri[]> mUploadMessages;
    /**
     * Optional hook set through setPhotoPickerListener. When present, it rewrites the picked photo
     * Uri, but only on the single-Uri callback path.
     */
    private CustomPhotoPickerListener listener;
    /**
     * Request code for the generic ACTION_GET_CONTENT picker. onActivityResult checks it before
     * the scan and photo branches.
     */
    private static final int TAKE_FILE_REQUEST_CODE = 16;
    /**
     * Last array delivered to mUploadMessages by the file branch or the compressor. It is a field
     * so the compressor's anonymous listener can assign it.
     */
    protected Uri[] results = null;
    private TextView tvError;
    protected String URL;
    protected String title;
    private ProgressBar progressbar;
    protected TenWebView myWebView;
    private WebSettings webSettings;
    //左上角返回监听
    private OnGoBackDoInterface goBackDoFunction;
    /**
     * Falls through to the superclass back handling and skips this class's own onBackPressed
     * override.
     */
    private OnGoBackDoInterface GO_BACK_DO_FUNCTION_NATIVE = new OnGoBackDoInterface() {
        @Override
        public void invoke() {
            BaseSiWebViewActivity.super.onBackPressed();
        }
    };
    /**
     * Walks the WebView history. At the first page it finishes instead and answers any pending
     * file callback with null.
     */
    private OnGoBackDoInterface GO_BACK_DO_FUNCTION_WEB = new OnGoBackDoInterface() {
        @Override
        public void invoke() {
            if (myWebView.canGoBack() == true) {
                myWebView.goBack();
            } else {
                BaseSiWebViewActivity.this.finish();
                cancelFilePathCallback();
            }
        }
    };
    /**
     * Leaves navigation to the page by calling its J2J.onCustomGoBackSuccessed function. Nothing
     * native happens here.
     */
    private OnGoBackDoInterface GO_BACK_DO_FUNCTION_CUSTOM = new OnGoBackDoInterface() {
        @Override
        public void invoke() {
            myWebView.loadUrl("javascript:J2J.onCustomGoBackSuccessed()");
        }
    };
    private boolean isSuccess = false;
    private boolean isError = false;
    //拍照
    private SelectPicPopupWindowH5 mPopuH5;
    //分别为拍照相册
    private View.OnClickListener itemsOnClickTakePhoto = new View.OnClickListener() {
        // Shared handler for the popup's file, photo and cancel buttons. The popup is dismissed
        // before the clicked id is checked.
        public void onClick(View v) {
            mPopuH5.dismiss();
            int id = v.getId();
            // File button: accepts any MIME type. The result comes back under
            // TAKE_FILE_REQUEST_CODE.
            if (id == R.id.btn_take_file) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("*/*");
                i.addCategory(Intent.CATEGORY_OPENABLE);
                BaseSiWebViewActivity.this.startActivityForResult(i, TAKE_FILE_REQUEST_CODE);
            } else if (id == R.id.btn_pick_photo) {
                //选择图片
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(BaseSiWebViewActivity.this, PhotoPicker.REQUEST_CODE);
            } else if (id == R.id.btn_cancel) {
                //取消的时候  就直接传null   解决不能多次点击的bug
                cancelFilePathCallback();
                mPopuH5.dismiss();
                LogUtils.i(TAG, "取消取消取消 回调回调");
            }
        }
    };

    /**
     * The listener is read only when a photo result arrives, so it must be set before the page
     * opens a chooser.
     */
    protected void setPhotoPickerListener(CustomPhotoPickerListener listener) {
        this.listener = listener;
    }

    /**
     * True after choosePicture launches the picker. onResume and the null-intent branch of
     * onActivityResult use it to cancel a callback that is still pending.
     */
    private boolean flag = false;
    /**
     * Set when compression succeeds or fails. Nothing reads it except the log in onResume.
     */
    private boolean videoflag = false;
    // 收到消息1时停止加载并显示本地404页面
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message what 1 replaces the page with the bundled 404 asset. That asset's URL
            // contains 404, so refreshWebPageBody later reloads the original URL instead of
            // reloading the asset.
            if (msg.what == 1) {
                myWebView.stopLoading();
                myWebView.loadUrl("file:///android_asset/amaze/base-404.html");
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume1");
        if (videoflag) {
            LogUtils.i(TAG, "onResume2");
        }

        // onActivityResult runs before onResume, so a callback the picker already answered is null
        // by now. Only one still pending is answered with null here, and resetting flag keeps this
        // from repeating on later resumes.
        if (flag) {
            cancelFilePathCallback();
            flag = false;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_si_web_view);
        int flags = getIntent().getFlags();
        System.out.println("getFlags---" + flags + "------" + (flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT on the launch intent means an existing instance was
        // brought forward. This new one finishes before any view setup, and the return keeps
        // initView from running.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        StatusBarUtils.setStatusBar(this);
        initView();
    }

    @Override
    public void initView() {
        getIntentParam();
        // When this check fails, initData never runs and myWebView stays null. onDestroy guards
        // against that case.
        if (StrUtil.isEmpty(URL) || StrUtil.isEmpty(title)) {
            T.showShort(BaseSiWebViewActivity.this, "请求参数为null");
            finish();
        } else {
            // The error text is hidden on every page start. Tapping it closes the activity.
            tvError = findViewById(R.id.tv_error);
            tvError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Order matters: the action bar needs title, initData needs URL, and bridge handlers
            // need myWebView, which initData assigns.
            setActionBar();
            initData();
            registerNativeMethod4J2J();
        }
    }

    private void getIntentParam() {
        URL = getIntent().getStringExtra(INTENT_PARAM_URL);
        title = getIntent().getStringExtra(INTENT_PARAM_TITLE);
    }

    @Override
    public void initEvent() {

    }


    @Override
    public void initData() {

        myWebView = findViewById(R.id.webview);
        // Bridge messages that match no registered handler name go to this DefaultHandler.
        myWebView.setDefaultHandler(new DefaultHandler());
        //网页加载进度条
        progressbar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 23, 0, 0);
        // The progress bar is a 23-pixel-high child of the WebView at its top-left corner.
        // TenWebChromeClient shows it, updates it and hides it.
        myWebView.addView(progressbar, lp);
        myWebView.setWebChromeClient(new TenWebChromeClient());
        // initWebView also writes the access cookie for URL, so it runs before the loadUrl at the
        // end of this method.
        initWebView(myWebView);
        myWebView.setWebViewClient(new CustomWebViewClient(this, myWebView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start makes the WebView visible again and hides the error text.
                myWebView.setVisibility(View.VISIBLE);
                tvError.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A failed load clears the back strategy. The next back press or action-bar back
                // then finishes the activity instead of walking history or calling page script.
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
                super.onReceivedHttpError(view, request, errorResponse);
                // Only main-frame HTTP errors clear the strategy. A failing subresource such as an
                // image keeps the current one.
                if (request.isForMainFrame()) {
                    goBackDoFunction = null;
                }
            }
        });
        // Whenever TenWebView fires this hook, back handling resets to web history, replacing any
        // strategy a bridge call chose earlier.
        myWebView.setOnLoadStartDoInterface(new OnLoadStartDoInterface() {
            @Override
            public void invoke() {
                BaseSiWebViewActivity.this.setActionBarBackFunctionWeb();
            }
        });
        // Download links are handed to whatever app handles ACTION_VIEW for that URL.
        myWebView.setDownloadListener(new MyWebViewDownLoadListener());
        myWebView.loadUrl(URL);
    }

    /**
     * 设置自定义的ActionBar
     */
    private void setActionBar() {
        // The listeners are passed in this order: one that follows goBackDoFunction (finishing
        // when it is null), one that always finishes, one that refreshes and one that calls
        // gotoMine. SiActionBar decides which view each one is attached to.
        SiActionBar.getWebViewWithMineActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goBackDoFunction != null) {
                    goBackDoFunction.invoke();
                } else {
                    BaseSiWebViewActivity.this.finish();
                }
            }
        }, title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回按钮
                BaseSiWebViewActivity.this.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //刷新
                refreshWebPageBody();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //我的
                gotoMine();
            }
        });
    }

    /**
     * webView设置
     */
    private void initWebView(TenWebView myWebView) {

        webSettings = myWebView.getSettings();
        // 设置webview是否支持文件访问
        webSettings.setAllowFileAccess(true);
        // JavaScript must be on because both the bridge and every javascript: call in this class
        // depend on it.
        webSettings.setJavaScriptEnabled(true); //打开网页JS权限
        webSettings.setAppCacheEnabled(true); //打开js本地缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network at setup means cached resources are used even when stale. The mode is
        // chosen once and does not follow later connectivity changes.
        if (activeNetworkInfo != null) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            //网络
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //缓存
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/cache";
        Log.e("cacheDirPath==", cacheDirPath);
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        // Replaces the WebView's default user-agent entirely, so the server and page script see
        // only this fixed string.
        webSettings.setUserAgentString("User-Agent: MicroMessenger-A");
        // Together these let page script open new windows without a user gesture.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//让JS可以主动打开窗口
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content mode exists from API 21 onward, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Remote debugging of page content is switched on only for debuggable builds on API 19 and
        // above.
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            TenWebView.setWebContentsDebuggingEnabled(true);
        }
        // Passes the current URL and a freshly built token, so the cookie is in place before the
        // first request.
        syncCookie(BaseSiWebViewActivity.this, URL, getSysInnerToken());
    }

    /**
     * 图片选择取消
     */
    private void cancelFilePathCallback() {
        // Answers each pending callback with null and clears it. Calling it again does nothing,
        // because both fields are then null.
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
     * 拍照
     */

    private void choosePicture() {
        // Marks a picker launch as outstanding so onResume or a null result can cancel the waiting
        // callback.
        flag = true;
        // One photo only, with camera and GIFs allowed and preview off. The result returns under
        // PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(BaseSiWebViewActivity.this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //取消从相机、photoPicker等三种方式获取Uri结果的回调
        if (intent == null) {
            // A null intent covers cancellation of any request, including a scan. Cancelling when
            // no upload is pending does nothing.
            if (flag) {
                cancelFilePathCallback();
                flag = false;
            }
            cancelFilePathCallback();
            return;
        }
        //从文件里获取要上传的Uri   其他情况就直接处理了
        if (requestCode == TAKE_FILE_REQUEST_CODE) {
            LogUtils.i(TAG, "文件返回的地址: " + intent.getData());
            //压缩视频
            String destPath = FileUtils.getDiskCacheDir(this) + File.separator + System.currentTimeMillis() + "_" + "xf.mp4";
            LogUtils.i(TAG, "压缩后文件存储的路径:" + destPath);
            try {
                //通过uri得到路径
                String filePathByUri = FileUtils.getFilePathByUri(this, intent.getData());
                if (filePathByUri != null) {
                    //压缩
                    LogUtils.i(TAG, "真实路径: " + filePathByUri);
                    File file = new File(filePathByUri);
                    long length = file.length();
                    String mimeType = getContentResolver().getType(intent.getData());
                    //大于等于10M时压缩
                    if (length / 1024 / 1024 >= 10 && mimeType != null && mimeType.startsWith("video/")) {
                        // Returns at once. The compressor's listener answers mUploadMessages later
                        // and dismisses the loading dialog.
                        compress(filePathByUri, destPath);
                    } else {
                        // Files under the limit are delivered as their original content Uri.
                        if (intent.getDataString() != null)
                            results = new Uri[]{Uri.parse(intent.getDataString())};
                        mUploadMessages.onReceiveValue(results);
                        mUploadMessages = null;
                    }
                    return;
                } else {
                    // The Uri could not be mapped to a file path, so the array callback is
                    // answered with null.
                    LogUtils.i(TAG, "真实路径位null");
                    if (mUploadMessages != null) {
                        mUploadMessages.onReceiveValue(null);
                        mUploadMessages = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while resolving or sizing the file cancels both callbacks.
                cancelFilePathCallback();
            }
            return;
        }
        if (resultCode == RESULT_OK && requestCode == SCAN_CODE) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String result1 = extras.getString("value");
                // A missing value or the scanner's "无法识别" marker is dropped, and the page gets no
                // scan result.
                if (result1 == null || "无法识别".equals(result1)) {
                    return;
                } else {
                    processAfterScan(result1);
                }
            }
            return;
        }

        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (mUploadMessage != null) {
                //5.0以下的拍照
                if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
                    // Single-Uri path. The picker was limited to one photo, so index 0 is the only
                    // entry.
                    ArrayList<String> photos =
                            intent.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    //只会返回一个路径
                    Uri uri = Uri.parse(photos.get(0));
                    //回调
                    if (listener == null) {
                        mUploadMessage.onReceiveValue(uri);
                        Log.d(TAG, "jjj_null == listener onActivityResult: " + uri);
                        mUploadMessage = null;
                    } else {
                        Uri[] uris = new Uri[]{Uri.parse(photos.get(0))};
                        //返回拍照好的路径
                        Uri[] uris1 = listener.makeCustomUri(uris);
                        Log.d(TAG, "jjj_onActivityResult: " + (uris1 != null && uris1.length >= 1 ? uris1[0] : null));
                        if (uris1 != null && uris1.length >= 1) {
                            mUploadMessage.onReceiveValue(uris1[0]);
                            Log.d(TAG, "jjj_onActivityResult: " + uris1[0]);
                            mUploadMessage = null;
                        }
                    }
                } else {
                    mUploadMessage.onReceiveValue(null);
                }
            }
            //5.0以上的拍照
            if (mUploadMessages != null) {
                if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
                    ArrayList<String> photos =
                            intent.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    // Array path. Each picked path is mapped to a MediaStore content Uri, found by
                    // lookup or created by insert in getImageContentUri.
                    Uri[] selectedResults = new Uri[photos.size()];
                    for (int i = 0; i < photos.size(); i++) {
                        selectedResults[i] = getImageContentUri(this, new File(photos.get(i)));
                        LogUtils.e("photos" + i, photos.get(i));
                        LogUtils.e("selectedResults" + i, selectedResults[i].toString());
                    }
                    mUploadMessages.onReceiveValue(selectedResults);
                    Log.d(TAG, "jjj_第二个 if语句onActivityResult: " + (selectedResults.length > 0 ? selectedResults[0] : selectedResults));
                    mUploadMessages = null;

                } else {
                    Log.d(TAG, "onActivityResult: 图片选择出现错误结果" + "resultCode :" + resultCode + "请求code_:" + requestCode);
                    mUploadMessages.onReceiveValue(null);
                }
            }
        }
    }

    /**
     * 视频压缩（低质量）
     */
    private void compress(String inPath, final String destPath) {
        // The dialog is dismissed only in onSuccess and onFail, so it stays up for the whole
        // compression.
        final Dialog loadingDialog = DialogUtils.createLoadingDialog(this, "视频压缩中...");
        loadingDialog.show();
        // Low-quality compression writes the output to destPath and reports through the listener
        // below.
        VideoCompress.compressVideoLow(inPath, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                LogUtils.i(TAG, "---onStart");
            }

            @Override
            public void onSuccess() {
                LogUtils.i(TAG, "---onSuccess");
                File file = new File(destPath);
                // The compressed file is turned into a content Uri before being handed to the
                // page.
                Uri imageContentUri = FileUtils.getImageContentUri(BaseSiWebViewActivity.this, file);
                LogUtils.i(TAG, "压缩成功后生成的Uri:" + imageContentUri);
                results = new Uri[]{imageContentUri};
                loadingDialog.dismiss();
                // Delivers the compressed video as the single selected file.
                mUploadMessages.onReceiveValue(results);
                mUploadMessages = null;
                videoflag = true;
                LogUtils.i(TAG, "videoflag状态");
            }

            @Override
            public void onFail() {
                // On failure, the page gets null rather than the uncompressed original.
                loadingDialog.dismiss();
                videoflag = true;
                mUploadMessages.onReceiveValue(null);
                mUploadMessages = null;
                LogUtils.i(TAG, "---onFail");
            }

            @Override
            public void onProgress(float percent) {
                LogUtils.i(TAG, "---onProgress:" + percent);
            }
        });
    }


    /**
     * 同步cookie
     *
     * @param context
     * @param url        域名
     * @param sysToken APP端token
     */
    protected void syncCookie(Context context, String url, String sysToken) {
        try {
            LogUtil.d("Nat: webView.syncCookie.url", url);
            //android中所有的webview共享一份cookies 这里创建同步管理cookies的管理器 CookieSyncManager，支持文件保存备份cookies，支持用文件还原cookies
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Both removals wipe every cookie held by the shared CookieManager, not only those for
            // url, before the single access cookie is written.
            cookieManager.removeSessionCookie();//清除生命周期内的（session）cookies
            cookieManager.removeAllCookie();//清除所有剩余的（过期或者没过期）cookies 的效果

            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                LogUtil.d("Nat: webView.syncCookieOutter.oldCookie", "present");
            }
            String newCookie = "";
            String cookieValue = String.format("access=%s", sysToken)
                    + String.format(";domain=%s", getDomainName(url))
                    + String.format(";path=%s", "/");
            // A malformed url makes getDomainName throw before this line. The catch below logs it,
            // and the cookies stay cleared with no new one set.
            cookieManager.setCookie(url, cookieValue);
            CookieSyncManager.getInstance().sync();

            newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                LogUtil.d("Nat: webView.syncCookie.newCookie", "set");
            }
        } catch (Exception e) {
            LogUtil.e("Nat: webView.syncCookie failed", e.toString());
        }
    }

    /**
     * 解析域名
     *
     * @param url
     * @return
     * @throws URISyntaxException
     */
    public static String getDomainName(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String domain = uri.getHost();
        return domain.startsWith("www.") ? domain.substring(4) : domain;
    }

    /**
     * 模拟动态的服务器token（原生项目添加）
     *
     * @return
     */
    public String getSysInnerToken() {
        // Builds a new value from the current epoch milliseconds, so calls made in different
        // milliseconds return different tokens. Subclasses can override it to supply a real token.
        return "BaseSiWebViewToken" + new Date().getTime();
    }

    /**
     * webView重新刷新(404等情况)
     */

    public void refreshWebPageBody() {
        // Does nothing until the WebView has a current URL.
        if (myWebView.getUrl() == null) return;
        // 404
        if (myWebView.getUrl().contains("404")) {
            // The test is a plain substring match, so any URL containing 404 anywhere reloads the
            // original URL rather than the current page.
            myWebView.loadUrl(URL);
            // 正常
        } else {
            myWebView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        if (myWebView != null) {
            // myWebView is null when initView finished early, hence the check.
            myWebView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Empty hook for the action bar's fourth listener. Subclasses override it to open their own
     * screen.
     */
    protected void gotoMine() {
    }

    /**
     * 开始扫二维码
     */
    public void beginScanQRCode() {
        Intent intent = new Intent();
        intent.setClass(BaseSiWebViewActivity.this, CaptureActivity.class);
        // The scan result returns in onActivityResult, which passes it to processAfterScan. That
        // escapes it and calls the page's J2J.onQrcodeScanSuccessed.
        startActivityForResult(intent, SCAN_CODE);
    }

    /**
     * 调用JS扫描后显示
     *
     * @param scanResult
     */
    private void processAfterScan(String scanResult) {

        // 转义后放入JS单引号字符串中
        scanResult = scanResult.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
        // 往web中导入数据
        myWebView.loadUrl("javascript:J2J.onQrcodeScanSuccessed('" + scanResult + "')");
    }

    /**
     * 根据传递的文件File 获取相应的Uri
     *
     * @param context
     * @param imageFile
     * @return
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        //获取文件的绝对路径
        String filePath = imageFile.getAbsolutePath();
        // Looks up the image row whose DATA column equals this absolute path. If none exists but
        // the file does, a new row is inserted and its Uri returned. A missing file gives null.
        LogUtils.d("jjj_图片路径", filePath);
        //查询数据的返回值
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            LogUtils.d("jjj_", "是否有数据: " + cursor.moveToFirst());
            cursor.close();

            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                LogUtils.d("jjj_cursor没有数据", filePath);
                // Registers the file's path in MediaStore so a content Uri exists for it.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                LogUtils.d("jjj_cursor没有数据,插入新数据", uri.getPath());

                return uri;
            } else {
                return null;
            }
        }
    }

    // 下载链接交给系统打开
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Log.i("tag", "url=" + url);
            Log.i("tag", "userAgent=" + userAgent);
            Log.i("tag", "contentDisposition=" + contentDisposition);
            Log.i("tag", "mimetype=" + mimetype);
            Log.i("tag", "contentLength=" + contentLength);
            // The download URL is opened with ACTION_VIEW instead of being downloaded by the
            // WebView.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                // A device with no app for the URL only logs the failure, and the page gets no
                // feedback.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("tag", "no activity for url=" + url, e);
            }
        }

    }

    protected void registerNativeMethod4J2J() {

        // These names are what page script calls, including the "Fuction" spelling, so renaming
        // one breaks pages that use it. Each handler acknowledges with onCallBack(null). Only
        // showToast also calls back from its catch; the others only log when their action throws.
        myWebView.registerHandler("Native.showToast", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The bridge data is JSON decoded into ParamResult, whose getParam text
                    // becomes the toast message.
                    ParamResult paramResult = JsonUtil.decode(data, ParamResult.class);
                    Toast toast = Toast.makeText(BaseSiWebViewActivity.this, paramResult.getParam(), Toast.LENGTH_SHORT);
                    toast.show();// 这个toast 会自动消失
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, "Native.showToast", e);
                    function.onCallBack(null);
                }
            }

        });

        myWebView.registerHandler("Native.killSelf", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {

                    // finish is only requested here, so the callback below still runs.
                    BaseSiWebViewActivity.this.finish();

                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

        });


        myWebView.registerHandler("Native.setNativeTitle", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Same JSON shape as showToast: the param text becomes the action-bar title.
                    ParamResult paramResult = JsonUtil.decode(data, ParamResult.class);
                    BaseSiWebViewActivity.this.setActionBarTitle(paramResult.getParam());
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        myWebView.registerHandler("Native.setActionBarBackFuctionNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    BaseSiWebViewActivity.this.setActionBarBackFuctionNative();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        myWebView.registerHandler("Native.setActionBarBackFuctionWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    BaseSiWebViewActivity.this.setActionBarBackFunctionWeb();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        myWebView.registerHandler("Native.requestGetToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The token is not in the callback. It reaches the page separately through
                    // J2J.saveNativeAccessToken.
                    BaseSiWebViewActivity.this.setNativeAccessToken();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        myWebView.registerHandler("Native.requestRefreshCookie", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Only logs in this class. A subclass can override requestRefreshCookie and
                    // call callRefreshCookieSuccessed when it finishes.
                    BaseSiWebViewActivity.this.requestRefreshCookie();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        myWebView.registerHandler("Native.setActionBarBackFuctionCustom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    BaseSiWebViewActivity.this.setActionBarBackFunctionCustom();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        myWebView.registerHandler("Native.errorReload", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Only acknowledges the call; no reload is done here.
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        myWebView.registerHandler("Native.requestScanQrcode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Acknowledges right away. The scan result reaches the page later through
                    // onActivityResult.
                    BaseSiWebViewActivity.this.beginScanQRCode();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getActionBar();
        // Expects the action bar's custom view, installed by SiActionBar, to contain the
        // actionBar_webView_title text view.
        View customView = actionBar.getCustomView();
        TextView tvTitle = customView.findViewById(R.id.actionBar_webView_title);
        tvTitle.setText(title);
    }

    public void setActionBarBackFuctionNative() {
        // Each setter swaps the strategy that both onKeyDown and the action-bar back arrow
        // consult.
        goBackDoFunction = GO_BACK_DO_FUNCTION_NATIVE;
    }

    public void setActionBarBackFunctionWeb() {
        goBackDoFunction = GO_BACK_DO_FUNCTION_WEB;
    }

    public void setActionBarBackFunctionCustom() {
        goBackDoFunction = GO_BACK_DO_FUNCTION_CUSTOM;
    }

    public void setNativeAccessToken() {
        String sysInnerToken = getSysInnerToken();
        // The default token holds only letters and digits, so it needs no escaping inside the
        // single-quoted argument.
        myWebView.loadUrl("javascript:J2J.saveNativeAccessToken('" + sysInnerToken + "')");
    }


    //刷新token
    public void callRefreshCookieSuccessed() {
        // Tells the page its cookie refresh finished by calling J2J.onRefreshCookieSuccessed.
        myWebView.loadUrl("javascript:J2J.onRefreshCookieSuccessed()");
    }

    public void requestRefreshCookie() {
        LogUtil.d(TAG, "BaseSiWebView requestRefreshCookie");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and consumed by returning true, without calling super.
        // Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (goBackDoFunction != null) {
                goBackDoFunction.invoke();
            } else {
                BaseSiWebViewActivity.this.finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (goBackDoFunction != null) {
            goBackDoFunction.invoke();
        } else {
            BaseSiWebViewActivity.this.finish();
        }
        // Any upload callback still pending after the back action is answered with null.
        cancelFilePathCallback();
    }
    /**
     * 上传文件时，路径转换
     *
     * @param contentUri
     * @return
     */
    private String parseFilePath(Uri contentUri) {
        // Reads the DATA column of the first row the resolver returns for the content Uri.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        cursor.moveToFirst();
        int column_index = cursor.getColumnIndex(proj[0]);
        String file_path = cursor.getString(column_index);
        cursor.close();
        return file_path;
    }

    public class TenWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows it again and sets its progress, so a new
            // load brings it back.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }


        // 初始版本5.0以下
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            LogUtils.i(TAG, "openFileChooser 1" + "    " + "acceptType:  " + acceptType);
            // acceptType is only logged. Every openFileChooser overload opens the photo picker and
            // fills the single-Uri callback.
            mUploadMessage = uploadMsg;
            choosePicture();
        }

        // 修正后的版本3.0以上
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            LogUtils.i(TAG, "openFileChooser 2");
            mUploadMessage = uploadMsg;
            choosePicture();

        }

        // 4.1版本
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            LogUtils.i(TAG, "openFileChooser 3" + "    " + "acceptType:  " + acceptType + "   " + "capture:  " + capture);
            mUploadMessage = uploadMsg;
            choosePicture();

        }

        // 兼容5.0处理
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Below API 21 nothing is stored and no picker opens, yet true is still returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                LogUtils.i(TAG, "openFileChooser 4:" + filePathCallback.toString() + "  fileChooserParams.getTitle(): " + fileChooserParams.getTitle() + "  getAcceptTypes().length: " + fileChooserParams.getAcceptTypes().length + "  AcceptTypes: " + fileChooserParams.getAcceptTypes()[0] + "   fileChooserParams.getFilenameHint()   " + fileChooserParams.getFilenameHint());
                // The first accept type decides the picker. A non-empty type opens the system
                // content picker filtered to it; an empty type opens the photo picker instead.
                String[] TAG = fileChooserParams.getAcceptTypes();
                mUploadMessages = filePathCallback;
                //例如 image/*
                if (TAG != null && TAG.length > 0 && !"".equals(TAG[0])) {
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.setType(TAG[0]);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    BaseSiWebViewActivity.this.startActivityForResult(i, TAKE_FILE_REQUEST_CODE);
                } else {
                    choosePicture();
                }

            }
            // Returning true tells the WebView that the callback will be answered later by one of
            // the result or cancel paths.
            return true;
        }
    }
}
