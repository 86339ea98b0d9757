/*
 * Startup screen that gates the app on privacy-policy acceptance and permissions, then either
 * forwards to MainAct after one second or, when started with the logout extra, runs the password
 * login flow. An entry web page is loaded in the bound WebView. Its page-finished callback and the
 * login callbacks each set one of three flags, and turnToMain proceeds only once all are true. It
 * then passes the stored token and account to the page's JavaScript init and starts MainAct. On
 * destroy, a stored update tag and old version code, written by the install callback, decide
 * between offering a downloaded package again and asking the server for a newer version.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.NetworkUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.anno.PermissionInf;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.util.Utility;
import com.neusoft.si.fp.chongqing.sjcj.event.NSEvent;
import com.neusoft.si.fp.chongqing.sjcj.mincat.BaseActivity;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.update.DemoUpdateInterface;
import com.neusoft.si.fp.chongqing.sjcj.update.UpdateRequestWrapperEntity;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.SpUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.WindowTitle;
import com.neusoft.si.function.update.data.FupinUpdateInfo;
import com.neusoft.si.function.update.data.FupinUpdateResBean;
import com.neusoft.si.function.updateUnit.UpdateUtil;
import com.neusoft.si.function.updateUnit.callback.UpdateCallback;
import com.neusoft.si.function.updateUnit.callback.WakeUpInstall24Callback;
import com.neusoft.si.j2jlib.webview.TenWebView;
import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.manager.login.LoginManager;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.liveness.util.SharedUtil;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.LoginAgent.LoginAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InitAct extends BaseActivity {
    File mFile = null;
    /**
     * Filled from R.id.webView by InitAct_ViewBinding when ButterKnife.bind runs in onCreate, so
     * every web call below depends on that bind having happened first.
     */
    TenWebView mWebView;
    /**
     * Readiness flags: login finished, login succeeded, entry page loaded. turnToMain acts only
     * when all three are true, so the login callbacks and onPageFinished may arrive in either
     * order.
     */
    private boolean loginComplete = false, loginStatus = false, loadUrlComplete = false;
    /**
     * True when the launching intent carries the logout extra; routes startup into the login
     * library instead of the delayed jump to MainAct.
     */
    private boolean logout;

    private final static String TAG = InitAct.class.getSimpleName();
    /**
     * Script run on the page when no token is stored; it calls the page's init function with a
     * fixed first argument and an empty account.
     */
    private static final String WEB_LOAD_URL = "javascript:init('zipVNVMWOrrdJ5K+yvE5Mufcv+i6CVQSS1vLZF77ndVqanc7Aj/yQN/rcVAIuie+fuheU8rx+59az6oSXNtToXykJ9mKk9ZhkvBvk5BetCo=', '')";
    private WebSettings webSettings;
    //通知栏渠道
    private NotificationChannel mChannel;


    /**
     * Returns the LOGIN singleton's token string, or an empty string when it is null, so callers
     * never receive null.
     */
    public String getSysInnerToken() {
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr() != null) {
            return StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr();
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object eventMessage) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_init);
        WindowTitle.fullScreen(this);
        ButterKnife.bind(this);
        logout = getIntent().getBooleanExtra("logout", false);

        // A launcher start while the task already has activities does not rerun startup: it posts
        // the sticky login event and closes this screen.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                // Posted sticky so a subscriber that registers after this call still receives it.
                EventBus.getDefault().postSticky(new NSEvent(12288));
                finish();
                return;
            }
        }
        // Any exception during startup is only logged, leaving this screen open with no further
        // navigation.
        try {
            SharedUtil sp = new SharedUtil(this);
            String hasread = sp.getStringValueByKey("hasread");
            // The flag holds the literal "yes" once the policy dialog is accepted; any other
            // stored value, or none, shows the dialog again.
            if ("yes".equals(hasread)) {
                // The permission callback may schedule a task one second out that reads LOGIN
                // storage and the WebView; initView, run next, sets both up before that task
                // fires.
                checkAllPermissionInf();
                initView();
                initData();
                initEvent();
                // Finishing this load fires MyWebViewClient.onPageFinished, which sets
                // loadUrlComplete and retries turnToMain.
                mWebView.loadUrl("http://app-server.example:32301/ywgz/cpad/html/entry.html");
                if (!EventBus.getDefault().isRegistered(this)) {
                    //注册订阅事件
                    EventBus.getDefault().register(this);
                }
            } else {
                //无网络执行的逻辑
                if (!NetworkUtil.isNetworkAvailable(this)) {

                    // Without a network the policy text cannot be fetched, so the user is told and
                    // the activity closes after 3000 ms.
                    Toast.makeText(this, "获取隐私协议，请连接网络", Toast.LENGTH_LONG).show();
                    // 创建定时器并设置延迟时间为3秒
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 在延迟时间到达后执行的代码
                            // 这里是退出APP的代码
                            finish();
                        }
                    }, 3000);
                } else {
                    // Accept stores "yes" and runs the same startup as the accepted branch above;
                    // decline only closes the activity.
                    final PrivacyPolicyDialog builder = new PrivacyPolicyDialog.Builder(this)
                            .setButton(new View.OnClickListener() {
                                public void onClick(View v) {
                                    initView();
                                    sp.saveStringValue("hasread", "yes");
                                    checkAllPermissionInf();
                                    initView();
                                    initData();
                                    initEvent();
                                    mWebView.loadUrl("http://app-server.example:32301/ywgz/cpad/html/entry.html");
                                    if (!EventBus.getDefault().isRegistered(InitAct.this)) {
                                        //注册订阅事件
                                        EventBus.getDefault().register(InitAct.this);
                                    }
                                }
                            }, new View.OnClickListener() {
                                public void onClick(View v) {
                                    finish();
                                }
                            }).create();
                    builder.show();
                    // 获取当前屏幕的宽度和高度
                    int ddd = Utility.getScreenWidthPixels();
                    int dialoog = (int) (ddd * 0.9);
                    int ddd2 = Utility.getScreenHeightPixels();
                    int dialojj = (int) (ddd2 * 0.8);
                    builder.setWidthAndHeight(dialoog, dialojj);
                }
            }
        }catch (Exception e){
            LogUtils.i(TAG,"错误信息:"+ e);
        }
    }

    /**
     * Requests all permissions through the base class. With all granted it goes to login or, after
     * 1000 ms, to MainAct; otherwise it broadcasts the exit action and closes.
     */
    private void checkAllPermissionInf() {
        checkAll(new PermissionInf() {
            @Override
            public void checkAll(boolean isAllPermission, List<String> hoppoPermissionList) {
                if (isAllPermission) {
                    if (logout) {
                        turnToLogin();
                    } else {
                        //跳入主页面
                        mWebView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Work is posted to the WebView and wrapped again in
                                // runOnUiThread; both land on the main thread, where touching the
                                // WebView is allowed.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoginSingleton loginSingleton1 = StorageFactory.getFactory("LOGIN").getSingleton(InitAct.this, LoginSingleton.class);
                                        // A null singleton, a null token and an empty token all
                                        // count as not logged in, and the page then gets the fixed
                                        // init script.
                                        if ((loginSingleton1 == null) || (loginSingleton1.getpTokenStr() == null) || (("").equals(loginSingleton1.getpTokenStr()))) {
                                            mWebView.loadUrl(WEB_LOAD_URL);
                                        }
                                        // Stored login state posts the success event sticky before
                                        // MainAct starts, so a subscriber that registers later
                                        // still receives it.
                                        if (loginSingleton1 != null && loginSingleton1.isLogin()) {
                                            //发送登录成功消息
                                            EventBus.getDefault().postSticky(new NSEvent(12288));
                                        }
                                        Intent intent = new Intent(InitAct.this, MainAct.class);
                                        startActivity(intent);
                                        // Finishing removes this screen from the back stack, so
                                        // Back from MainAct does not return here.
                                        finish();
                                    }
                                });

                            }
                        }, 1000);
                    }
                } else {
                    // Missing permissions end startup: the exit action is broadcast to any
                    // receiver listening for it, then this activity finishes.
                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    sendBroadcast(intent);
                    finish();
                }
            }

            // Per-permission results are ignored; only the combined result in checkAll decides the
            // route.
            @Override
            public void checkSingle(boolean isPermission, String permissionName) {
            }

        });
    }

    @Override
    public void initView() {
        logout = getIntent().getBooleanExtra("logout", false);
        initWebView(mWebView);
        LoginSingleton loginSingleton = StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class);
        // With no stored token, storage is initialised again with LoginSingleton registered under
        // "LOGIN" and auto-login switched off.
        if ((loginSingleton == null) || (loginSingleton.getpTokenStr() == null) || (("").equals(loginSingleton.getpTokenStr()))) {
            StorageRunConfig.Builder builder = StorageRunConfig.newBuilder().put("LOGIN", LoginSingleton.class);
            builder.withIsAutoLogin(false);
            StorageFactory.init(InitAct.this, builder.build());
        }
    }

    @Override
    public void initData() {
        // Below API 23 permissions are granted at install and no runtime check result arrives, so
        // this repeats the routing of the permission callback directly. From 23 up, that callback
        // does the routing instead.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 23) {
            if (logout) {
                turnToLogin();
            } else {
                //跳入主页面
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoginSingleton loginSingleton = StorageFactory.getFactory("LOGIN").getSingleton(InitAct.this, LoginSingleton.class);
                                if ((loginSingleton == null) || (loginSingleton.getpTokenStr() == null) || (("").equals(loginSingleton.getpTokenStr()))) {
                                    mWebView.loadUrl(WEB_LOAD_URL);
                                }
                                Intent intent = new Intent(InitAct.this, MainAct.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                }, 1000);
            }

        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Each finished page load sets the loaded flag and retries turnToMain, which does nothing
     * until a login has also succeeded.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            loadUrlComplete = true;
            turnToMain();
        }
    }

    /**
     * Enables JavaScript, DOM storage, databases and app cache. Cache mode is fixed here from
     * connectivity at setup time: LOAD_DEFAULT with an active network, otherwise cached content is
     * used even when expired.
     */
    private void initWebView(TenWebView tenWebView) {
        webSettings = tenWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);// 启用JavaScript
        webSettings.setAppCacheEnabled(true);// 启用应用缓存
        webSettings.setDomStorageEnabled(true);// 支持DOM存储API
        webSettings.setDatabaseEnabled(true);// 启用或禁用数据库缓存API
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            // 设置网络缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 缓存数据的存储地址
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/cache";
        Log.e("cacheDirPath==", cacheDirPath);
        // Database and app cache both point at the cache folder under the app's private files
        // directory.
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        // Replaces the whole user-agent string rather than appending to the default one.
        webSettings.setUserAgentString("User-Agent: MicroMessenger-A");
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()，默认为false
        // 设置页面自适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 将图片调整到合适的大小
        webSettings.setUseWideViewPort(true);
        // Installs the client whose onPageFinished feeds the readiness check in turnToMain.
        tenWebView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Starts the login library with face login off, user login and registration on, the password
     * grant type, and results kept in the "LOGIN" storage; outcomes come back through the
     * LoginAgent callbacks below.
     */
    private void turnToLogin() {

        LoginRunConfig.Builder builder = LoginRunConfig.newBuilder()
                .withRegion("513336")
                .withScope("fp513336")
                .withStorageName("LOGIN")
                .withFaceLogin(false)
                .withUserLogin(true)
                .withUserRegister(true)
                .withUserLoginGrantType("password");


        LoginManager.run(this, new LoginAgent() {
            @Override
            public void forgetPasswd(String account) {
                //忘记密码暨修改初始密码
                CustomWebviewAct.startActivityWithActionBar(InitAct.this, "http://app-server.example:32301/ywgz/cpad/html/app/forgotPassword.html", "忘记密码", "忘记密码");

            }

            @Override
            public void onLoginFail(String error) {
                // A failure marks login finished but not successful, so turnToMain stays blocked
                // until a later success.
                loginComplete = true;
                loginStatus = false;
                if (!StrUtil.isEmpty(error)) {
                    Toast.makeText(InitAct.this, error, Toast.LENGTH_SHORT).show();
                    // This exact server message opens the change-password page, after the page
                    // receives the current token and account.
                    if (error.equals("需要修改初始密码")) {
                        String account = "";
                        String token = "";
                        PAuthToken pAuthToken;
                        if (StorageFactory.getFactory("LOGIN").getSingleton(InitAct.this, LoginSingleton.class).getPtoken() != null) {
                            token = StorageFactory.getFactory("LOGIN").getSingleton(InitAct.this, LoginSingleton.class).getpTokenStr();
                            pAuthToken = StorageFactory.getFactory("LOGIN").getSingleton(InitAct.this, LoginSingleton.class).getPtoken();
                            if (pAuthToken.getAccountInfo() != null) {
                                if (pAuthToken.getAccountInfo().getAccount() != null) {
                                    account = pAuthToken.getAccountInfo().getAccount();
                                }
                            }
                        }
                        // Token and account are spliced into a JavaScript call; with no stored
                        // token both stay empty and the call becomes init('', '').
                        mWebView.loadUrl("javascript:init('" + token + "', '" + account + "')");
                        CustomWebviewAct.startActivityWithActionBar(InitAct.this, "http://app-server.example:32301/ywgz/cpad/html/app/resertPassword.html", "修改密码", "修改密码");
                    }

                } else {
                    Toast.makeText(InitAct.this, "登录失败，请检查账号密码！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoginSuccess(IStorageFactory iStorageFactory) {
                // Sets both login flags. Navigation happens now only if the entry page has loaded;
                // otherwise onPageFinished triggers it.
                loginComplete = true;
                loginStatus = true;
                turnToMain();
            }


        }, builder.build());

        // Runs as soon as LoginManager.run returns, without waiting for either login callback.
        finishInit();

    }

    /**
     * Requires all three flags. With a stored token it posts the sticky success event and reads
     * the account. It then hands token and account to the page's init and starts MainAct without
     * finishing this screen.
     */
    private void turnToMain() {
        if (loginComplete && loginStatus && loadUrlComplete) {
            String account = "";
            String token = "";
            PAuthToken pAuthToken;
            if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getPtoken() != null) {
                token = StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class)
                        .getpTokenStr();
                StorageRunConfig.newBuilder()
                        .put("LOGIN", LoginSingleton.class)
                        .withIsAutoLogin(true);
                pAuthToken = StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getPtoken();
                //发送登录成功消息
                EventBus.getDefault().postSticky(new NSEvent(12288));
                LogUtils.i(TAG, "token," + token);
                // Account stays empty when the token carries no account info or no account name.
                if (pAuthToken.getAccountInfo() != null) {
                    if (pAuthToken.getAccountInfo().getAccount() != null) {
                        account = pAuthToken.getAccountInfo().getAccount();
                    }
                }
            }
            mWebView.loadUrl("javascript:init('" + token + "', '" + account + "')");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(InitAct.this, MainAct.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * From logout the screen closes at once. Otherwise run() executes the runnable on the calling
     * thread, so the 3000 ms sleep and finish happen there rather than on a new thread.
     */
    private void finishInit() {
        if (logout) {
            finish();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        LogUtil.d("w", e.getMessage());
                    }
                    finish();
                }
            }).run();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The tag and old version code are written by onWakeUpInstall24 just before the
            // installer is launched.
            boolean updateTag = SpUtils.getUpdateTag(this);
            Log.d("UpdateCheck", "onDestroy: updateTag: " + updateTag);

            if (updateTag) {
                int oldVersion = SpUtils.getOldVersion(this);
                // A current version code above the saved one means that install went through, so
                // only a fresh check is made; saved 12 and current 13 leads to checkUpdate.
                if (AppSystem.getVersionCode(this) > oldVersion) {
                    //检查更新
                    checkUpdate();
                    Log.d("UpdateCheck", "onDestroy: " + "oldVersion:  " + oldVersion+"    sysversion: "+ AppSystem.getVersionCode(this));
                } else {
                    //安装
                    File sysUpdatePath = new File(AppSystem.getAppUpdatePath(this) + File.separator + "update.apk");
                    // Otherwise the install did not take effect. If update.apk is still in the
                    // update path it is offered again; if not, the server is asked.
                    if (sysUpdatePath.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The authority passed is the package name, which must match the
                        // FileProvider authority for getUriForFile to resolve the file.
                        Uri outUri1 = FileProvider.getUriForFile(this, getPackageName(), sysUpdatePath);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                        // Read permission lets the package installer open the content URI it is
                        // given.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(outUri1, "application/vnd.android.package-archive");
                        startActivity(intent);
                    } else {
                        //检查更新
                        checkUpdate();
                        Log.d("UpdateCheck", "onDestroy: 2");
                    }
                }
            } else {
                //检查更新
                checkUpdate();
                Log.d("UpdateCheck", "onDestroy: 3");
            }
        }catch (Exception e){
            LogUtils.i(TAG,"错误信息:"+ e);
        }

        // Removes the sticky NSEvent posted during startup, then unregisters this activity if it
        // is still registered.
        NSEvent stickyEvent = EventBus.getDefault().getStickyEvent(NSEvent.class);
        // Better check that an eventtype is actually available
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            //注销订阅事件
            EventBus.getDefault().unregister(this);
        }


    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {
        Log.i("服务运行1：", "ServiceName:" + ServiceName);
        // An empty or null name returns false without querying the system.
        if (TextUtils.isEmpty(ServiceName)) {
            return false;
        }
        // 获取服务的状态
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 1000 running services, comparing full class names exactly. On Android 8 and
        // later this call returns only the caller's own services.
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(1000);
        Log.i("服务运行1：", "runningService: " + runningService.size());
        for (int i = 0; i < runningService.size(); i++) {
            Log.i("服务运行1：", runningService.get(i).service.getClassName().toString());
            if (runningService.get(i).service.getClassName().toString().equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // The update library drives the check; this activity supplies the server query in
        // onCheckUpdate and the install step in onWakeUpInstall24.
        UpdateUtil.getInstance().checkUpdate(this, true, "app-server.example:32301", new UpdateCallback() {
            @Override
            public void onCheckUpdate(Context context, String appKey, boolean isSmallUpdate, UpdateResultCallback updateResultCallback) {
                // The request carries an agent parameter and an access cookie loaded for the
                // update server host.
                Map<String, String> params = new HashMap();
                params.put("agent", "mobile");
                DemoUpdateInterface demoUpdateInterface = new CustomRestAdapter<>(InitAct.this, "app-server.example:32301", DemoUpdateInterface.class)
                        .setCommIntercepter(new HeaderPairsInterceptor())
                        .setCookie(AuthTokenHelper.loadHttpCookie("access", "", "app-server.example:32301"), params)
                        .create();
                // If the adapter cannot be created, neither result callback is invoked.
                if (demoUpdateInterface != null) {
                    UpdateRequestWrapperEntity params1 = new UpdateRequestWrapperEntity();
                    FupinUpdateResBean parms2234 = new FupinUpdateResBean();
                    // The server receives this app's version code, its package name as package id,
                    // and "a" as the OS field.
                    parms2234.setVcode(AppSystem.getVersionCode(context));
                    parms2234.setPkgid(context.getPackageName());
                    parms2234.setOs("a");
                    params1.setParams(parms2234);
                    demoUpdateInterface.checkUpdate(params1).enqueue(new ISCallback<FupinUpdateInfo>(InitAct.this, FupinUpdateInfo.class) {
                        @Override
                        public void onSuccess(int code, FupinUpdateInfo result) {
                            //已是最新版本则清除更新标记
                            if (result.isLatest()) {
                                // Clearing the tag makes the next onDestroy skip the
                                // leftover-package branch and just check again.
                                SpUtils.setUpdateTag(InitAct.this, false);
                            }
                            updateResultCallback.onUpdateSuccessResultCallback(result);
                        }

                        @Override
                        public void onFailure(NetErrorKind kind, String errorMessage) {
                            updateResultCallback.onUpdateFailureResultCallback();
                        }
                    });
                }
            }
        }, new WakeUpInstall24Callback() {
            @Override
            public void onWakeUpInstall24(Context context, File file) {
                // Saves the tag and current version code before launching the installer; onDestroy
                // compares against them later to tell whether the install succeeded.
                SpUtils.setUpdateTag(InitAct.this, true);
                SpUtils.setOldVersion(InitAct.this, AppSystem.getVersionCode(InitAct.this));
                // 安装apk
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                /*android7.0后系统不允许使用file://格式的(content://稍有不同:)路径 所以使用了文件提供者*/
                Uri outUri = FileProvider.getUriForFile(context, context.getPackageName(), file);
                // NEW_TASK is required because the context passed in may not be an activity.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent1.setDataAndType(outUri, "application/vnd.android.package-archive");
                context.startActivity(intent1);
            }
        });
    }

}
