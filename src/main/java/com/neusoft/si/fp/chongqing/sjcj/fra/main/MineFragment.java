/*
 * Shows the signed-in account's name, account, points and ranking, and turns taps into logout or
 * login, an update check, the about and share screens, web pages for points and ranking, and
 * broker (agent) registration. Login state comes from the LoginSingleton of the "LOGIN" storage
 * factory. It is read again in initView, initEvent, onResume and before each network call, rather
 * than kept in a field. The update check gives UpdateUtil two callbacks: one sends the version
 * request and reports the answer, the other checks the package file's signature before it opens
 * the installer. Agent registration shows a progress dialog, sends a request, and passes the
 * answer through a Handler whose message code decides between restarting at login and showing the
 * error.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra.main;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.util.ParamsUtil;
import com.neusoft.si.fp.chongqing.sjcj.mincat.BaseFragment;
import com.neusoft.si.fp.chongqing.sjcj.net.IRegister;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.obj.RegisterAgentResponBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.RegisterBean;
import com.neusoft.si.fp.chongqing.sjcj.ui.AboutUsAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.InitAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.MineShareAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.PublicAct;
import com.neusoft.si.fp.chongqing.sjcj.update.DemoUpdateInterface;
import com.neusoft.si.fp.chongqing.sjcj.update.UpdateRequestWrapperEntity;
import com.neusoft.si.fp.chongqing.sjcj.util.DialogUtils;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.NetUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.SpUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.StringUtils;
import com.neusoft.si.function.update.data.FupinUpdateInfo;
import com.neusoft.si.function.update.data.FupinUpdateResBean;
import com.neusoft.si.function.updateUnit.UpdateUtil;
import com.neusoft.si.function.updateUnit.callback.UpdateCallback;
import com.neusoft.si.function.updateUnit.callback.WakeUpInstall24Callback;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lib.lvrip.base.util.ACache;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.global.LoginActivity;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * initView, initData and initEvent are called by this class itself from onActivityCreated.
 * setData, onError and onHandleResponsePost are left empty.
 */
public class MineFragment extends BaseFragment {

    /**
     * Hidden at the end of onActivityCreated, but only if every init step before it finished
     * without throwing.
     */
    @BindView(R.id.tv_debug)
    TextView tvDebug;
    @BindView(R.id.login_top_linear)
    RelativeLayout login_top_linear;

    @BindView(R.id.btn_logout)
    LinearLayout btnLogout;
    @BindView(R.id.logout_tv)
    TextView logout_tv;

    @BindView(R.id.fp_name)
    TextView fpName;

    @BindView(R.id.fp_account)
    TextView fpAccount;
    @BindView(R.id.layout_check_update)
    LinearLayout layoutCheckUpdate;
    @BindView(R.id.mine_share_linear)
    LinearLayout mine_share_linear;
    @BindView(R.id.layout_about)
    LinearLayout layoutAbout;
    @BindView(R.id.layout_modifypassword)
    LinearLayout layoutModifypassword;
    @BindView(R.id.layout_maptool)
    LinearLayout layoutMaptool;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.mine_page_scroll)
    ScrollView scrollViewManagements;

    @BindView(R.id.update_passwd_linear)
    LinearLayout update_passwd_linear;

    /**
     * Shown only when the stored account type is "portal" and hidden in every other case.
     */
    @BindView(R.id.ll_base_reg)
    LinearLayout llBaseReg;

    /**
     * Replaced with a fresh ACache instance on each logout or login tap, just before the cache is
     * cleared.
     */
    private ACache acache;
    /**
     * Created at the end of initView. If initView throws before that line, pd stays null, which is
     * why showPd and closePd check for null.
     */
    private CustomPD pd;
    private NotificationChannel mChannel;
    private Integer point, sort; // MainAct's last points answer, which can come before this page's views are made
    public MineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mFragmentView = inflater.inflate(R.layout.fra_mine_page, container, false);
        // Fills every @BindView field and wires the @OnClick method. Until this runs those fields
        // are null, and refreshPointAndSort relies on that.
        ButterKnife.bind(this, mFragmentView);
        return mFragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The steps run in order inside one try. If initView throws, initData, initEvent and the
        // hiding of tvDebug are all skipped and the error is only logged.
        try {
            initView();
            initData();
            initEvent();
            tvDebug.setVisibility(View.GONE);
        } catch (Exception e) {
            LogUtils.e(TAG, "错误信息:" + e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every return to this page, so the button label, the password row and the
            // click listener match any login or logout that happened elsewhere.
            refreshLoginStatus();
        } catch (Exception e) {
            LogUtils.e(TAG, "错误信息:" + e);
        }
    }

    private void refreshLoginStatus() {
        LoginSingleton loginSingleton = StorageFactory.getFactory("LOGIN").getSingleton(getActivity(), LoginSingleton.class);
        // Signed in: the button reads "log out" and the change-password row is shown.
        if (StorageFactory.getFactory("LOGIN").getSingleton(getActivity(), LoginSingleton.class).isLogin()) {
            logout_tv.setText("退出登录");
            update_passwd_linear.setVisibility(View.VISIBLE);
            // setOnClickListener replaces the earlier listener, so repeated onResume calls leave
            // exactly one handler on the button.
            btnLogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order of the reset: clear the cache, reset the login singleton, clear the
                    // menu id, start InitAct with logout=true, finish the host activity, then
                    // clear shared preferences.
                    acache = ACache.get(getActivity());
                    acache.clear();
                    StorageFactory.getFactory("LOGIN").resetSingleton(getActivity());
                    ParamsUtil.getInstance().setMenuId(null);
                    Intent intent = new Intent(getActivity(), InitAct.class);
                    intent.putExtra("logout", true);
                    startActivity(intent);
                    getActivity().finish();
                    SpUtils.clear(getActivity());
                }
            });
        } else {
            // Signed out: the button reads "log in" and the password row is hidden, but the tap
            // takes the same clearing route to InitAct as logout.
            logout_tv.setText("登录");
            update_passwd_linear.setVisibility(View.GONE);
            btnLogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acache = ACache.get(getActivity());
                    acache.clear();
                    StorageFactory.getFactory("LOGIN").resetSingleton(getActivity());
                    ParamsUtil.getInstance().setMenuId(null);
                    Intent intent = new Intent(getActivity(), InitAct.class);
                    intent.putExtra("logout", true);
                    startActivity(intent);
                    getActivity().finish();
                    SpUtils.clear(getActivity());
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        PAuthToken pauthToken;
        // The token is read from the singleton twice. Name and account are shown only when both
        // the token and its account info are present.
        if (StorageFactory.getFactory("LOGIN").getSingleton(getActivity(), LoginSingleton.class).getPtoken() != null) {
            pauthToken = StorageFactory.getFactory("LOGIN").getSingleton(getActivity(), LoginSingleton.class).getPtoken();
            if (pauthToken != null && pauthToken.getAccountInfo() != null) {
                // Calling equals on the constant keeps a null account type from throwing and sends
                // it to the hidden branch.
                if ("portal".equals(pauthToken.getAccountInfo().getAccountType())) {
                    llBaseReg.setVisibility(View.VISIBLE);
                } else {
                    llBaseReg.setVisibility(View.GONE);
                }
                fpName.setText("姓名：" + pauthToken.getAccountInfo().getName());
                fpAccount.setText("账号：" + pauthToken.getAccountInfo().getAccount());
                fpAccount.setVisibility(View.VISIBLE);
                // A null or empty integral is shown as "0". The ranking is turned into text by
                // string concatenation.
                tvPoint.setText(StringUtils.isNullOrEmpty(pauthToken.getAccountInfo().getIntegral()) ? "0" : pauthToken.getAccountInfo().getIntegral());
                tvSort.setText(pauthToken.getAccountInfo().getRanking() + "");
                // Values pushed through refreshPointAndSort before the views existed override the
                // token's values. For example, a push of 120 and 5 replaces the token's integral
                // with 120 and its ranking with 5. refreshPointAndSort always sets both fields
                // together, so sort is set whenever point is.
                if (point != null) refreshPointAndSort(point, sort);
            } else {
                fpAccount.setVisibility(View.GONE);
                llBaseReg.setVisibility(View.GONE);
            }
        } else {
            fpAccount.setVisibility(View.GONE);
            llBaseReg.setVisibility(View.GONE);
        }

        // Made after the views so that the register flow can show and close it later.
        pd = new CustomPD(getActivity());
    }

    @Override
    public void initEvent() {
        // Runs only once, from onActivityCreated. The header listener is attached only if the user
        // is signed out at that moment and stays until the view is created again.
        if (!StorageFactory.getFactory("LOGIN").getSingleton(getActivity(), LoginSingleton.class).isLogin()) {
            login_top_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the logout button, this path does not clear ACache or SpUtils. It
                    // only resets the login singleton and the menu id before going to InitAct.
                    StorageFactory.getFactory("LOGIN").resetSingleton(getActivity());
                    ParamsUtil.getInstance().setMenuId(null);
                    Intent intent = new Intent(getActivity(), InitAct.class);
                    intent.putExtra("logout", true);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Caches both values first, then writes each TextView only if it is already bound. Before
     * ButterKnife.bind both views are null, so only the cache changes and initView applies it
     * later.
     */
    public void refreshPointAndSort(int point, int sort) {
        this.point = point;
        this.sort = sort;
        if (tvPoint != null) {
            tvPoint.setText(point + "");
        }
        if (tvSort != null) {
            tvSort.setText(sort + "");
        }
    }

    @Override
    public <T> void setData(T data) {

    }

    @Override
    public void onError(Call call, IOException e, String id) {

    }

    @Override
    public void onHandleResponsePost(Call call, Response response, String id) {

    }

    // 检查更新
    private void checkUpdate() {
        // UpdateUtil drives the flow. It calls onCheckUpdate to fetch version info, and calls
        // onWakeUpInstall24 when it has a package file to install.
        UpdateUtil.getInstance().checkUpdate(getActivity(), true, "app.example:32301", new UpdateCallback() {
            @Override
            public void onCheckUpdate(Context context, String ip, boolean requestSuccess, final UpdateResultCallback updateResultCallback) {
                // The agent=mobile pair is handed to setCookie along with the cookie.
                Map<String, String> extraPairs = new HashMap<>();
                extraPairs.put("agent", "mobile");
                // The cookie is loaded with an empty token string, so this request carries no
                // login token.
                DemoUpdateInterface demoUpdateInterface = new CustomRestAdapter<>(getActivity(), "app.example:32301", DemoUpdateInterface.class)
                        .setCommIntercepter(new HeaderPairsInterceptor())
                        .setCookie(AuthTokenHelper.loadHttpCookie("access",
                                "", "app.example:32301"), extraPairs)
                        .create();

                // If create() returns null, neither result callback is called and UpdateUtil is
                // never told the outcome.
                if (demoUpdateInterface != null) {
                    UpdateRequestWrapperEntity updateRequestWrapperEntity = new UpdateRequestWrapperEntity();
                    FupinUpdateResBean updateRequestEntity = new FupinUpdateResBean();
                    //设置当前版本号
                    updateRequestEntity.setVcode(AppSystem.getVersionCode(context));
                    //设置包名
                    updateRequestEntity.setPkgid(context.getPackageName());
                    updateRequestEntity.setOs("a");
                    updateRequestWrapperEntity.setParams(updateRequestEntity);

                    demoUpdateInterface.checkUpdate(updateRequestWrapperEntity).enqueue(new ISCallback<FupinUpdateInfo>(getActivity(), FupinUpdateInfo.class) {
                        @Override
                        public void onSuccess(int statusCode, FupinUpdateInfo row) {
                            // When the server says this build is the latest, the pending-update
                            // flag is cleared. The row is forwarded to UpdateUtil either way.
                            if (row.isLatest()) {
                                SpUtils.setUpdateTag(getActivity(), false);
                            }
                            updateResultCallback.onUpdateSuccessResultCallback(row);
                        }

                        @Override
                        public void onFailure(NetErrorKind errCode, String errMsg) {
                            // A network failure is reported to UpdateUtil without the error kind
                            // or message.
                            updateResultCallback.onUpdateFailureResultCallback();
                        }
                    });
                }
            }
        }, new WakeUpInstall24Callback() {
            @Override
            public void onWakeUpInstall24(Context context, File file) {
                // A package whose signature does not match is never opened. The only trace is a
                // log line.
                if (!isSignedLikeThisApp(context, file)) {
                    LogUtils.e(TAG, "安装包签名与当前应用不一致");
                    return;
                }
                // Stores the current version code before the installer starts and sets the update
                // tag to true afterwards, so that both are recorded once installation begins.
                SpUtils.setOldVersion(getActivity(), AppSystem.getVersionCode(getActivity()));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The FileProvider authority used is the package name itself, so it must match the
                // provider declared in the manifest, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), file);
                // NEW_TASK lets a non-activity context start the installer. The grant flags let
                // the installer read the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
                SpUtils.setUpdateTag(getActivity(), true);
                Log.d("qin", "initactonWakeUpInstall24: " + SpUtils.getUpdateTag(getActivity()));
            }
        });
    }

    /**
     * Reads the signatures of the archive and of the installed app. It returns true only when the
     * archive exists, has the same package name, has at least one signature, and has the same set
     * of signatures. Order and duplicates do not matter. For example, an archive signed by {A}
     * against an app signed by {A} gives true, {B} against {A} gives false, and an empty array
     * gives false.
     */
    private boolean isSignedLikeThisApp(Context context, File file) {
        if (file == null) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || own.signatures == null
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // The arrays are cloned and each is put into a HashSet, so the comparison uses
            // Signature.equals and ignores order.
            Signature[] archiveSignatures = archive.signatures.clone();
            Signature[] ownSignatures = own.signatures.clone();
            return archiveSignatures.length > 0
                    && new java.util.HashSet<>(Arrays.asList(archiveSignatures)).equals(new java.util.HashSet<>(Arrays.asList(ownSignatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @OnClick({R.id.layout_check_update, R.id.layout_about, R.id.ll_point, R.id.ll_sort, R.id.register_agent, R.id.mine_share_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_check_update:
                // Only exceptions thrown while starting the check are caught here. The user then
                // sees a "check update failed" toast.
                try {
                    checkUpdate();
                } catch (Exception e) {
                    LogUtils.i(TAG, "错误信息:" + e);
                    com.neusoft.si.j2jlib.utils.T.showShort(getActivity(), "检查更新失败");
                }
                break;
            case R.id.layout_about:
                Intent aboutUs = new Intent(getActivity(), AboutUsAct.class);
                startActivity(aboutUs);
                break;

            case R.id.ll_point://我的积分
                // Points and ranking open in PublicAct only when signed-in account info exists.
                // goToH5 passes only the URL on.
                goToH5("http://app.example:32301/ywgz/cpad/html/my/jifen/my_jifen.html", "");
                break;

            case R.id.ll_sort:
                goToH5("http://app.example:32301/ywgz/cpad/html/my/jifen/paiming.html", "");
                break;
            case R.id.mine_share_linear:
                Intent mineShareInt = new Intent(getActivity(), MineShareAct.class);
                startActivity(mineShareInt);
                break;
            case R.id.register_agent:
                {

                // Confirm first. On OK, registration runs only if the network check passes, and
                // the progress dialog is shown before the request. The dialog is dismissed in
                // every case.
                DialogUtils.openConfirmDialog(getActivity(), "","确定要成为经纪人吗?", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (NetUtils.checkNet(getActivity())) {
                            showPd();
                            registAgent();
                        } else {
                            Toast.makeText(getActivity(), "网络信号不好,请检查网络后重试", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });}
                break;
            default:
        }
    }

    /**
     * Registration needs both a signed-in user and a non-empty token string. If either is missing,
     * the progress dialog opened by the caller is closed at once.
     */
    private void registAgent() {
        if (StorageFactory.getFactory("LOGIN").getSingleton(getActivity(), LoginSingleton.class).isLogin()) {
            if (!StringUtils.isNullOrEmpty(getSysInnerToken())) {
                Map<String, String> extraPairs = new HashMap<>();
                extraPairs.put("agent", "mobile");
                // The token goes in the extra pairs and is also used to load the access cookie.
                extraPairs.put("token", getSysInnerToken());
                IRegister register = new CustomRestAdapter<>(getActivity(), "app.example:32301",
                        IRegister.class).setCommIntercepter(new HeaderPairsInterceptor()).setCookie(AuthTokenHelper.loadHttpCookie(
                        "access", getSysInnerToken(), "app.example:32301"), extraPairs).create();

                // Sent with a newly constructed RegisterBean and no fields set.
                RegisterBean r = new RegisterBean();
                register.rAgent(r).enqueue(new ISCallback<RegisterAgentResponBean>(getActivity(), RegisterAgentResponBean.class) {
                    @Override
                    public void onSuccess(int statusCode, RegisterAgentResponBean row) {
                        RegisterAgentResponBean.OptionsBean optionsBean = row.getOptions();
                        Message msg;
                        // A code of 1 counts as success. Any other code carries the server's error
                        // message to the handler.
                        if (optionsBean.getCode() == 1) {
                            msg = handler.obtainMessage(REGISTER_SUCCESS, "经纪人注册成功");
                            LogUtils.d(TAG, "我的  经纪人注册成功");
                        } else {
                            LogUtils.e(TAG, "我的  经纪人注册失败: " + "code= " + optionsBean.getCode() + "  errmessage= " + optionsBean.getErrorMsg());
                            msg = handler.obtainMessage(REGISTER_ERROR, optionsBean.getErrorMsg());
                        }
                        // The result goes through the handler, so closing the dialog and starting
                        // activities happen on the handler's looper, not inside the network
                        // callback.
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(NetErrorKind errCode, String errMsg) {
                        // A network failure only closes the progress dialog. The user gets no
                        // message.
                        closePd();
                    }
                });
            } else {
                closePd();
            }
        } else {
            closePd();
        }
    }

    private void showPd() {
        if (pd != null) {
            if (!pd.isShowing()) {
                pd.show();
            }
        }
    }

    public void closePd() {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    /**
     * The two message codes only have to differ from each other. handleMessage switches on them.
     */
    private final int REGISTER_SUCCESS = 12288;
    private final int REGISTER_ERROR = 12289;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Both senders put a String in obj, so the cast holds for these two codes.
            String s = (String) msg.obj;
            switch (what) {
                case REGISTER_SUCCESS:
                    closePd();
                    // The dialog is closed first, so it does not stay open even if the fragment
                    // has been detached.
                    if (getActivity() == null) {
                        break;
                    }
                    // Finishes the host activity, shows the success text, then starts
                    // LoginActivity with CLEAR_TASK and NEW_TASK, which clears the back stack.
                    getActivity().finish();
                    Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case REGISTER_ERROR:
                    closePd();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void goToH5(String url, String titlename) {

        // Needs both a token and its account info. Otherwise the user sees a "please log in" toast
        // and nothing opens.
        if (StorageFactory.getFactory("LOGIN").getSingleton
                (getActivity(), LoginSingleton.class).getPtoken() != null) { //判断登录是否有token
            PAuthToken pauthToken = StorageFactory.getFactory("LOGIN").getSingleton(getActivity(), LoginSingleton.class).getPtoken();

            if (pauthToken != null && pauthToken.getAccountInfo() != null) {//判断登录是否有账号信息

                Intent intent = new Intent(getActivity(), PublicAct.class);
                intent.putExtra("web_url", url);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "请登录app", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "请登录app", Toast.LENGTH_SHORT).show();
        }
    }

    public void onViewClicked() {
        Toast.makeText(getActivity(), "该功能正在建设中", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the password reset page in CustomWebviewAct with an action bar titled "change
     * password".
     */
    public void onLayoutModifypasswordClicked() {
        CustomWebviewAct.startActivityWithActionBar(getActivity(), "http://app.example:32301/ywgz/cpad/html/app/resertPassword.html", "修改密码", "修改密码");
    }

    /**
     * Returns an empty string, never null, when no token string is stored, so callers can test it
     * with isNullOrEmpty.
     */
    public String getSysInnerToken() {
        String sysInnerToken = "";
        if (StorageFactory.getFactory("LOGIN").getSingleton(getActivity(), LoginSingleton.class).getpTokenStr() != null) {
            sysInnerToken = StorageFactory.getFactory("LOGIN").getSingleton(getActivity(), LoginSingleton.class).getpTokenStr();
        }
        return sysInnerToken;
    }

}
