/*
 * Runs the version check against a server and builds the dialogs the base helper shows for the
 * result. The constructor creates an Update2Interface through BaseRest2AdapterImpl for the given
 * base URL. It prepares one request carrying OS "a" and the package name and version code supplied
 * by the base class. checkUpdate enqueues that request and forwards success to
 * onCheckUpdateSuccess and any failure to onCheckUpdateFailure.
 */
package com.neusoft.si.function.update.impl;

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
 * @brief 版本更新Impl
 */
public class BaseUpdate2HelperImpl extends BaseUpdate2Helper<BaseCallback2Impl<FupinUpdateInfo>> {

    private Context                          context;
    private Update2Interface            updateInterface;
    private Call<FupinUpdateInfo>       call;


    /**
     * The request is built once here and reused by every check, so its package name and version
     * code are the values read at construction.
     */
    public BaseUpdate2HelperImpl(Context context, String baseUrl) {
        super(context);
        this.context = context;

        BaseRest2AdapterImpl<Update2Interface> baseRest2Adapter = new BaseRest2AdapterImpl<>(context, baseUrl, Update2Interface.class);
        updateInterface = baseRest2Adapter.create();
        FupinUpdateResBean resBean = new FupinUpdateResBean();
        resBean.setOs("a");
        resBean.setPkgid(getPkgname());
        resBean.setVcode(getVcode());
        call = updateInterface.checkUpdate(resBean);
    }

    @Override
    public void checkUpdate() {

        // an already executed call cannot be enqueued again
        if (call.isExecuted()) {
            // A clone carries the same request and body, so repeated checks resend identical data.
            call = call.clone();
        }

        call.enqueue(new BaseCallback2Impl<FupinUpdateInfo>(context, FupinUpdateInfo.class) {
            @Override
            public void onSuccess(int code, FupinUpdateInfo baseResultEntity) {
                onCheckUpdateSuccess(baseResultEntity);
            }

            @Override
            public void onFailure(NetErrorKind netErrorKindEnum, String msg) {
                onCheckUpdateFailure();
            }
        });
    }

    @Override
    public AlertDialog buildCheckUpdateDialog(FupinUpdateInfo baseResultEntity) {

        // A null comment becomes "" before Html.fromHtml. An empty body makes getFcname return "",
        // leaving only the fixed title prefix. Because the dialog is not cancelable, it closes
        // only through its two buttons, whose listeners and negative label come from the base
        // class and may depend on the entry, e.g. its force flag.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                                 .setTitle("应用更新"+baseResultEntity.getFcname())
                                                 .setMessage(Html.fromHtml(baseResultEntity.getComment()!=null?baseResultEntity.getComment():""))
                                                 .setPositiveButton("现在更新",genPositiveDialogClickListener(baseResultEntity))
                                                 .setNegativeButton(genNegativeButtonText(baseResultEntity),genNegativeDialogClickListener(baseResultEntity))
                                                 .setCancelable(false)
                                                 .create();
        return alertDialog;
    }

    @Override
    public ProgressDialog buildUpdateDialog() {
        // Returns an unconfigured ProgressDialog; any styling or progress setup is left to the
        // caller.
        return new ProgressDialog(context);
    }
}
