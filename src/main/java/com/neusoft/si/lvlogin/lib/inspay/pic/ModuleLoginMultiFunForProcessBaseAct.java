/*
 * Base screen that lets a user take a photo or pick an image, uploads it as multipart form data
 * and hands the outcome to the subclass. Control runs from showSelectOrCaptureWindow(View) to the
 * camera or picker, back into onActivityResult, through copyToCache for picked images, then into
 * upload, whose callbacks call onUploadResult. Subclasses supply the anchor through the abstract
 * no-argument method and handle the result map.
 */
package com.neusoft.si.lvlogin.lib.inspay.pic;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.upload.UploadResponseBean;
import com.neusoft.si.lvlogin.lib.inspay.upload.net.UploadInterface;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 拍照或从相册选择图片并上传；上传结果（"id" 文件编号、"name" 文件名）交给子类
 */
public abstract class ModuleLoginMultiFunForProcessBaseAct extends SiActivity {

    /**
     * Request codes that let onActivityResult tell camera results from picker results; any two
     * distinct values work.
     */
    private static final int REQUEST_CAPTURE = 0x201;
    private static final int REQUEST_PICK = 0x202;

    /**
     * The progress dialog that upload shows. Nothing in this class hides it after the upload, so
     * callers must call dismissPd.
     */
    private CustomPD pd;
    private PopupWindow popupWindow;
    /**
     * Set when the camera is launched and read when its result returns. It lives only in memory,
     * so if this screen is recreated while the camera is open, it is null on return and the
     * capture is skipped.
     */
    private File captureFile;

    /**
     * 显示拍照/相册选择窗口，子类给出锚点后调用 showSelectOrCaptureWindow(View)
     */
    public abstract void showSelectOrCaptureWindow();

    /**
     * 上传结束；可能在非主线程调用
     */
    protected abstract void onUploadResult(boolean isSuccess, Map<String, String> result);

    /**
     * Builds a new focusable popup on every call and replaces the previous reference.
     */
    public void showSelectOrCaptureWindow(View anchor) {
        View view = View.inflate(this, R.layout.module_login_select_pic_popup, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.ModuleLoginPopAnimal);
        view.findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // A timestamped name in the app cache keeps successive captures in separate files.
                captureFile = new File(getCacheDir(), "module_login_" + System.currentTimeMillis() + ".jpg");
                // The package name is used as the FileProvider authority. The manifest must
                // declare a provider with that authority whose paths cover the cache directory, or
                // this call throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(ModuleLoginMultiFunForProcessBaseAct.this, getPackageName(), captureFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Lets the camera app write into the content URI it receives.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CAPTURE);
            }
        });
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Accepts any image MIME type. The result is a content URI that is copied to a
                // local file before upload.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Shown across the bottom of the window that holds anchor; anchor only supplies that
        // window.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed on first, so the base class still sees every result, including other request
        // codes.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera or picker ends here, with no upload and no message.
        if (resultCode != RESULT_OK) {
            return;
        }
        // With EXTRA_OUTPUT the camera writes into captureFile, so that file is uploaded rather
        // than anything in data.
        if (requestCode == REQUEST_CAPTURE && captureFile != null) {
            upload(captureFile);
        } else if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file != null) {
                upload(file);
            }
        }
    }

    private File copyToCache(Uri uri) {
        File file = new File(getCacheDir(), "module_login_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams on every path, including the early null return.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null. That case returns null without a toast, so the pick
            // is silently dropped.
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read returns -1. For example, a 20,000-byte image may
            // arrive as 8192, 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file;
        } catch (IOException e) {
            showToast("读取图片失败");
            return null;
        }
    }

    /**
     * 以 multipart 表单（字段 file）上传图片
     */
    protected void upload(File file) {
        // A new adapter is built for each upload, aimed at the fixed address. A null interface
        // returns before the dialog appears, so no result callback fires.
        UploadInterface uploadInterface = new ISRestAdapter<>(this, "app.example:32301", UploadInterface.class).create();
        if (uploadInterface == null) {
            return;
        }
        // Shown before the request is built; the callbacks below do not hide it.
        showPd();
        // Sends one form part named file, using the file's own name and an image/jpeg type
        // whatever the image's real format.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        // Shared by both callbacks and declared final for the inner class. On failure it is passed
        // on empty.
        final Map<String, String> result = new HashMap<>();
        uploadInterface.upload(body).enqueue(new ISCallback<UploadResponseBean>(this, UploadResponseBean.class) {
            @Override
            public void onSuccess(int statusCode, UploadResponseBean bean) {
                // A null bean leaves the map empty. A bean with a null id still puts entries under
                // both keys, with null values.
                if (bean != null) {
                    result.put("id", bean.getId());
                    result.put("name", bean.getOriginalFilename());
                }
                // Success requires both a bean and a non-null id. A bean without an id is reported
                // as a failure, even though its entries are in the map.
                onUploadResult(bean != null && bean.getId() != null, result);
            }

            @Override
            public void onFailure(NetErrorKind kind, String message) {
                // An empty message skips the toast, but the failure is still reported to the
                // subclass.
                if (!message.isEmpty()) {
                    showToast(message);
                }
                onUploadResult(false, result);
            }
        });
    }

    /**
     * Creates the dialog once and reuses it; calling again while it is showing does nothing.
     */
    public void showPd() {
        if (pd == null) {
            pd = new CustomPD(this);
        }
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dismissPd() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
