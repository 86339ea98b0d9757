/*
 * Overrides upload from the login library's base: it builds an authenticated client for the upload
 * host, posts the file as one multipart image part, and on success fills the shared map before
 * calling onUploadResult. The progress dialog opens just before the request, and both failure
 * paths close it here.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.base.util.ParamsUtil;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.UploadInterface;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.pic.ModuleLoginMultiFunForProcessBaseAct;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.inspay.upload.UploadResponseBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 照片管理页面的基类：拍照或从相册选择图片（见登录库的同名基类），上传到文件服务，
 * 成功后在主线程以 map（"url" 服务器地址，"path" 本地文件）调用 onUploadResult，进度框留给子类关闭
 */
public abstract class MultiFunForProcessBaseAct extends ModuleLoginMultiFunForProcessBaseAct {

    private static final String UPLOAD_HOST = "service.host.example:32301";

    /**
     * Created on the first successful upload and reused afterwards; each success overwrites the
     * same four keys url, path, id and name, so a subclass must copy any values it wants to keep.
     */
    protected Map<String, String> map;

    @Override
    protected void upload(final File file) {
        // The token falls back to an empty string when none is stored, and that same value goes
        // into both the parameters and the access cookie.
        String token = "";
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr() != null) {
            token = StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr();
        }
        Map<String, String> para = new HashMap<>();
        para.put("agent", "mobile");
        para.put("fun", "fileupload");
        para.put("token", token);
        // menuid is added only when a menu id is set; otherwise the key is absent rather than
        // empty.
        if (ParamsUtil.getInstance().getMenuId() != null) {
            para.put("menuid", ParamsUtil.getInstance().getMenuId());
        }
        UploadInterface uploadInterface = new CustomRestAdapter<>(this, UPLOAD_HOST, UploadInterface.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access", token, UPLOAD_HOST), para).create();
        // If the client cannot be built, the method returns before the progress dialog is shown,
        // so nothing needs dismissing.
        if (uploadInterface == null) {
            return;
        }
        // Every file is sent under the field name image with type image/jpeg, whatever its
        // extension.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        showPd();
        uploadInterface.upload(body).enqueue(new ISCallback<UploadResponseBean>(this, UploadResponseBean.class) {
            @Override
            public void onSuccess(int statusCode, UploadResponseBean bean) {
                // A reply without a url counts as a failure even when the HTTP call itself
                // succeeded.
                if (bean == null || StrUtil.isEmpty(bean.getUrl())) {
                    dismissPd();
                    showToast("图片上传失败，请重试！");
                    return;
                }
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put("url", bean.getUrl());
                map.put("path", file.getAbsolutePath());
                map.put("id", bean.getId());
                map.put("name", bean.getOriginalFilename());
                // The first argument is always true in this class; failures are reported through
                // toasts instead.
                onUploadResult(true, map);
            }

            @Override
            public void onFailure(NetErrorKind kind, String message) {
                dismissPd();
                showToast(message);
            }
        });
    }
}
