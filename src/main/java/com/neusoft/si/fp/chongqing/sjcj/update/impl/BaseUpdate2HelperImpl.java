/*
 * Builds one update-check request in the constructor from the package name and version code that
 * the base helper supplies, and sends it asynchronously each time checkUpdate runs. A parsed reply
 * goes to the base class's success hook, and any error goes to its failure hook. The constructor
 * must run first, because it is the only place the request is set. The two dialog builders give a
 * non-cancelable update prompt, whose buttons come from the base class's listener factories, and a
 * plain progress dialog.
 */
package com.neusoft.si.fp.chongqing.sjcj.update.impl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;

import com.neusoft.si.base.net.adapter.impl.BaseRest2AdapterImpl;
import com.neusoft.si.base.net.callback.impl.BaseCallback2Impl;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.function.update.BaseUpdate2Helper;
import com.neusoft.si.function.update.data.FupinUpdateInfo;
import com.neusoft.si.function.update.data.FupinUpdateResBean;
import com.neusoft.si.function.update.net.Update2Interface;

import retrofit2.Call;

/**
 * <p>
 * <b>系统名：<b>BaseUpdate2Helper的实现类<br>
 * <b>功能名：<b>更新辅助类实现<br>
 * <p>
 */

public class BaseUpdate2HelperImpl extends BaseUpdate2Helper<BaseCallback2Impl<FupinUpdateInfo>> {

    private Update2Interface updateInterface;
    private Call<FupinUpdateInfo> call;

    private Context context;

    public BaseUpdate2HelperImpl(Context context, String updateRequestUrl) {
        super(context);
        this.context = context;
        BaseRest2AdapterImpl<Update2Interface> rest2Adapter =
                new BaseRest2AdapterImpl<>(context, updateRequestUrl, Update2Interface.class);
        updateInterface = rest2Adapter.create();
        FupinUpdateResBean fupinUpdateResBean = new FupinUpdateResBean();
        fupinUpdateResBean.setOs("a");
        fupinUpdateResBean.setPkgid(getPkgname());
        fupinUpdateResBean.setVcode(getVcode());
        // The request body is fixed at this point, so every later check sends the package name and
        // version code read during construction.
        call = updateInterface.checkUpdate(fupinUpdateResBean);
    }

    /**
     * <p>检查更新。一个请求只能执行一次，重复检查时使用其副本
     */
    @Override
    public void checkUpdate() {
        // Retrofit throws IllegalStateException if an executed Call is enqueued again. The field
        // is replaced with a clone carrying the same request, so the next check clones the newest
        // call.
        if (call.isExecuted()) {
            call = call.clone();
        }
        call.enqueue(new BaseCallback2Impl<FupinUpdateInfo>(context, FupinUpdateInfo.class) {
            @Override
            public void onSuccess(int tag, FupinUpdateInfo fupinUpdateInfo) {
                onCheckUpdateSuccess(fupinUpdateInfo);
            }

            @Override
            public void onFailure(NetErrorKind kind, String msg) {
                onCheckUpdateFailure();
            }
        });
    }
    @Override
    public AlertDialog buildCheckUpdateDialog(FupinUpdateInfo fupinUpdateInfo) {
        // A null comment becomes an empty string before it reaches Html.fromHtml.
        // setCancelable(false) means the dialog closes only through its buttons.
        return new AlertDialog.Builder(context)
                .setTitle("应用更新" + fupinUpdateInfo.getFcname())
                .setMessage(Html.fromHtml(fupinUpdateInfo.getComment() != null ? fupinUpdateInfo.getComment() : ""))
                .setPositiveButton("现在更新", genPositiveDialogClickListener(fupinUpdateInfo))
                .setNegativeButton(genNegativeButtonText(fupinUpdateInfo), genNegativeDialogClickListener(fupinUpdateInfo))
                .setCancelable(false)
                .create();
    }
    @Override
    public ProgressDialog buildUpdateDialog() {
        // Returned without any style or message set, so its look is left to the caller.
        return new ProgressDialog(context);
    }
}
