/*
 * Builds the "mine" screen with three clickable rows: change password, open the about screen, and
 * check for an app update. onCreate inflates the layout, lets ButterKnife fill the view fields and
 * attach the row click handlers, runs the init hooks, then sets a title bar whose back button
 * closes the screen. The update check gives UpdateUtil two lambdas. The first sends the version
 * request and reports the result through the supplied callback. The second launches the system
 * installer on a downloaded file.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.ui.AboutUsAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.BaseSiAct;
import com.neusoft.si.fp.chongqing.sjcj.update.DemoUpdateInterface;
import com.neusoft.si.fp.chongqing.sjcj.update.UpdateRequestWrapperEntity;
import com.neusoft.si.function.update.data.FupinUpdateInfo;
import com.neusoft.si.function.update.data.FupinUpdateResBean;
import com.neusoft.si.function.updateUnit.UpdateUtil;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lvlogin.lib.inspay.password.agent.ModifyPasswordAgent;
import com.neusoft.si.lvlogin.lib.inspay.password.manager.PasswordManager;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * ClassName: MineAct
 * Description: 我的
 */

public class MineAct extends BaseSiAct {
    /**
     * 描述：选择应用的版本类型
     */
    private static final String CHEVERSION = "a";  //a:安卓

    /**
     * These fields have package access so that MineAct_ViewBinding in the same package can assign
     * them and null them again in unbind; they hold nothing before ButterKnife.bind runs.
     */
    LinearLayout layoutModifypassword;       //修改密码
    LinearLayout layoutAbout;                //关于
    LinearLayout layoutCheckUpdate;          // 检测更新
    LinearLayout btnLogout;                        //退出按钮
    ScrollView scrollViewManagements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fra_mine_page);
        // This must follow setContentView, because the binding looks the views up in the window's
        // decor view and fails on any required id that is not yet inflated.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();

        //导航栏初始化
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "我的");
    }

    @Override
    public void initView() {

    }

    // 修改密码
    public void onLayoutModifypasswordClicked() {
        // The whole password-change flow is left to PasswordManager, with this activity as
        // context; executeModifyPassword is the agent hook it may call.
        PasswordManager.runModifyPassword(this, new ModifyPasswordAgent() {

            @Override
            public void executeModifyPassword() {
            }

        });

    }

    /**
     * 关于
     */
    public void onLayoutAboutClicked() {
        // The about screen is pushed on top, so this activity stays in the back stack and returns
        // on back.
        Intent intent = new Intent(MineAct.this, AboutUsAct.class);
        startActivity(intent);
    }

    /**
     * @name 检测更新
     */
    public void onLayoutCheckUpdateClicked() {
        checkUpdate();
    }

    /**
     * @name 检测升级
     */
    private void checkUpdate() {
        // The host string passed here is the same one the first lambda uses for its adapter and
        // cookie lookup; the first lambda must answer through updateResultCallback, the second
        // receives the downloaded file.
        UpdateUtil.getInstance().checkUpdate(this, true, "update.example:32301",
                (mContext, ipAddress, openUpdateCallBack, updateResultCallback) -> {
                    // A fresh adapter is built on every check, so the header interceptor and
                    // cookies are read again each time.
                    final CustomRestAdapter restAdapter = new CustomRestAdapter(MineAct.this, "update.example:32301", DemoUpdateInterface.class);
                    // The extra pair agent=mobile is handed to setCookie together with the stored
                    // "access" cookie for the update host.
                    HashMap tokenMap = new HashMap();
                    tokenMap.put("agent", "mobile");

                    final DemoUpdateInterface tokenExchangeManager = (DemoUpdateInterface) restAdapter
                            .setCommIntercepter(new HeaderPairsInterceptor())
                            .setCookie(AuthTokenHelper.loadHttpCookie("access", "", "update.example:32301"), tokenMap)
                            .create();
                    // When create returns null, no request is sent and updateResultCallback is
                    // never called, so UpdateUtil gets no result for this check.
                    if (tokenExchangeManager != null) {
                        UpdateRequestWrapperEntity wrapperEntity = new UpdateRequestWrapperEntity();
                        FupinUpdateResBean fupinUpdateResBean = new FupinUpdateResBean();
                        // The request describes the installed build, for example version code 12,
                        // this app's package name and os "a".
                        fupinUpdateResBean.setVcode(AppSystem.getVersionCode(mContext));
                        fupinUpdateResBean.setPkgid(mContext.getPackageName());
                        fupinUpdateResBean.setOs(CHEVERSION);


                        wrapperEntity.setParams(fupinUpdateResBean);

                        // enqueue runs asynchronously; ISCallback parses the body into
                        // FupinUpdateInfo, and on failure the error kind and text are dropped,
                        // with only the failure callback reported.
                        tokenExchangeManager.checkUpdate(wrapperEntity)
                                .enqueue(new ISCallback<com.neusoft.si.function.update.data.FupinUpdateInfo>(MineAct.this, FupinUpdateInfo.class) {
                                    @Override
                                    public void onSuccess(int code, FupinUpdateInfo response) {
                                        updateResultCallback.onUpdateSuccessResultCallback(response);
                                    }

                                    @Override
                                    public void onFailure(NetErrorKind kind, String desc) {
                                        updateResultCallback.onUpdateFailureResultCallback();
                                    }
                                });

                    }
                }, (mContext, desFile) -> {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // The authority equals the package name, so a FileProvider must be declared
                    // with that authority; the read grant lets the installer open the content URI.
                    Uri fileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName(), desFile);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // NEW_TASK is needed because mContext is not guaranteed to be an activity.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setDataAndType(fileUri, "application/vnd.android.package-archive");
                    mContext.startActivity(install);

                });
    }


    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onHandleResponsePost(Call call, Response response, String res) {

    }

    @Override
    public void onError(Call call, IOException e, String msg) {

    }

}
